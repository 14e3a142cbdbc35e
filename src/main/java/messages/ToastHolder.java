package messages;

import android.content.Context;
import android.widget.Toast;

/** The app's last toast, cancelled before the next one shows so that messages don't queue. */
public final class ToastHolder {
    public static Toast currentToast;

    /** Shows text in a long toast in place of the last one. */
    public static void show(Context context, String text) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        currentToast.show();
    }
}
