/*
 * Shows a two-button alert dialog in the app's dialog style, leaving what each button does to the
 * callbacks passed in.
 */
package common;

import android.app.Activity;
import android.app.AlertDialog;

import com.caltanor.supergentilandia.R;

import kotlin.jvm.functions.Function0;

public final class DialogHelper {
    /** Shows the message with two buttons, each running its callback. */
    public static void showOptionsDialog(Activity activity, String title, String message, String firstButton,
                                         String secondButton, Function0<?> onFirst, Function0<?> onSecond) {
        // The first button is the positive one and the second the negative one; the dialog closes
        // after either button's callback runs.
        new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle).setTitle(title).setMessage(message)
                .setPositiveButton(firstButton, (dialog, which) -> onFirst.invoke())
                .setNegativeButton(secondButton, (dialog, which) -> onSecond.invoke())
                .show();
    }
}
