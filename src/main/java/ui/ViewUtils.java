package ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

public final class ViewUtils {
    /** The loading dialog on screen, if any; whoever waits for the result closes it. */
    public static Dialog loadingDialog;

    /** Shows the loading dialog over the activity; one already showing is kept. */
    public static void showLoading(Activity activity) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = new Dialog(activity);
        loadingDialog.setContentView(new ProgressBar(activity));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /** Reads the message out to accessibility services. */
    public static void announceMessage(Activity activity, String message) {
        activity.getWindow().getDecorView().announceForAccessibility(message);
    }
}
