package extensions;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class DialogExtensions {
    /**
     * Shows the builder's dialog with one button labelled textRes that runs listener (null: the
     * button only closes it). mask is the default-argument mask of the callers' Kotlin form; every
     * argument is given here.
     */
    public static android.app.AlertDialog showWithButton(DialogInterface.OnClickListener listener, int mask,
                                                         AlertDialog.Builder builder, int textRes) {
        return builder.setPositiveButton(textRes, listener).show();
    }
}
