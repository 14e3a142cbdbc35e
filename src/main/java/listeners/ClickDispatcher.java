package listeners;

import android.app.Dialog;
import android.view.View;

/** Click listener of the app's dialogs; kind 23, the customer dialog's cancel, closes the dialog. */
public final class ClickDispatcher implements View.OnClickListener {
    private final Dialog dialog;

    public ClickDispatcher(Dialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
