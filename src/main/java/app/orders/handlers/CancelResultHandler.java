/*
 * Shows the outcome of an order cancellation request on the order detail screen. A true result
 * picks the cancelamentoEnviado title and text; a false result picks the error title and
 * cancelation_error_message. Both then go through the same alert and announcement code.
 */
package app.orders.handlers;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.supergentilandia.R;

import extensions.DialogExtensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ui.ViewUtils;

public final class CancelResultHandler extends Lambda implements Function1 {
    public final OrderDetailActivity activity;

    @Override
    public final Object invoke(Object object) {
        // Unboxing means a null result throws NullPointerException here.
        boolean succeeded = (Boolean) object;
        OrderDetailActivity orderDetailActivity = this.activity;
        String title;
        String message;
        AlertDialog.Builder builder;
        if (succeeded) {
            title = orderDetailActivity.getString(R.string.cancelamentoEnviado);
            message = orderDetailActivity.getString(R.string.textoCancelamentoEnviado);
            // When the activity is finishing, nothing is shown and the method returns at once.
            if (orderDetailActivity.isFinishing()) {
                return Unit.INSTANCE;
            }
            builder = new AlertDialog.Builder(orderDetailActivity, R.style.AppCompatAlertDialogStyle);
        } else {
            title = orderDetailActivity.getString(R.string.error);
            message = orderDetailActivity.getString(R.string.cancelation_error_message);
            if (orderDetailActivity.isFinishing()) {
                return Unit.INSTANCE;
            }
            builder = new AlertDialog.Builder(orderDetailActivity, R.style.AppCompatAlertDialogStyle);
        }
        AlertController.AlertParams params = builder.P;
        params.mTitle = title;
        params.mMessage = message;
        DialogExtensions.showWithButton(null, 3, builder, R.string.ok);
        // The same message goes to ViewUtils.announceMessage after the alert was requested. Any
        // exception there is printed and ignored.
        try {
            ViewUtils.announceMessage(orderDetailActivity, message);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    public CancelResultHandler(OrderDetailActivity orderDetailActivity) {
        super(1);
        this.activity = orderDetailActivity;
    }
}
