package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for AppCompat's AlertDialog.Builder: the title and message set in P, with one button,
 * are shown as a framework AlertDialog in the given theme.
 */
public final class AlertDialog {
    public static final class Builder {
        public final AlertController.AlertParams P = new AlertController.AlertParams();
        private final Context context;
        private final int theme;
        private int buttonText;
        private DialogInterface.OnClickListener buttonListener;

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            buttonText = textId;
            buttonListener = listener;
            return this;
        }

        public android.app.AlertDialog show() {
            return new android.app.AlertDialog.Builder(context, theme).setTitle(P.mTitle).setMessage(P.mMessage)
                    .setPositiveButton(buttonText, buttonListener).show();
        }
    }
}
