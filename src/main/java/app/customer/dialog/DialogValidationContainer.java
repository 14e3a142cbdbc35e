package app.customer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.afollestad.vvalidator.ValidationContainer;

/** Lets a form find its views in a dialog; the context is the dialog's host activity. */
public final class DialogValidationContainer extends ValidationContainer {
    private final Dialog dialog;

    public DialogValidationContainer(Dialog dialog, Context context) {
        this.dialog = dialog;
    }

    @Override
    public final View findViewById(int id) {
        return dialog.findViewById(id);
    }
}
