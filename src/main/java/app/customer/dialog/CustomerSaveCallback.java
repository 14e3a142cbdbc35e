/*
 * Handles the result of the update started by CustomerInfoDialog.saveCustomer. It first closes the
 * shared loading dialog if it is showing. It then either passes the saved customer to the dialog's
 * onConfirmed and dismisses the dialog, or shows an error alert built from the returned error
 * text.
 */
package app.customer.dialog;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.model.Customer;
import com.caltanor.supergentilandia.R;

import extensions.DialogExtensions;
import extensions.StringExtensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import ui.ViewUtils;

public final class CustomerSaveCallback
extends Lambda
implements Function2 {
    public final CustomerInfoDialog dialog;

    @Override
    public final Object invoke(Object object, Object object2) {
        // A null customer signals failure; the errors text is then appended to the fixed message.
        // On success, errors is not read.
        Customer customer = (Customer) object;
        String errors = (String) object2;
        Dialog loadingDialog = ViewUtils.loadingDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            Dialog shownLoadingDialog = ViewUtils.loadingDialog;
            if (shownLoadingDialog != null) {
                shownLoadingDialog.dismiss();
            }
        }
        CustomerInfoDialog customerInfoDialog = this.dialog;
        if (customer != null) {
            // onConfirmed runs before dismiss, so the receiver gets the customer while the dialog
            // is still showing.
            customerInfoDialog.onConfirmed.invoke(customer);
            customerInfoDialog.dismiss();
        } else {
            Activity activity = customerInfoDialog.activityContext;
            String message = StringExtensions.concat("Ocorreram erros ao salvar seus dados.\n\n", errors);
            // The alert is skipped when the activity is null or finishing. Exceptions from
            // announceMessage are printed and swallowed, so they do not escape this callback.
            if (!(activity != null && activity.isFinishing()) && activity != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                AlertController.AlertParams params = builder.P;
                params.mTitle = "Erro";
                params.mMessage = message;
                DialogExtensions.showWithButton(null, 3, builder, R.string.ok);
                try {
                    ViewUtils.announceMessage(activity, message);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        return Unit.INSTANCE;
    }

    public CustomerSaveCallback(CustomerInfoDialog customerInfoDialog) {
        super(2);
        this.dialog = customerInfoDialog;
    }
}
