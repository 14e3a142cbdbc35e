package base;

import androidx.fragment.app.FragmentActivity;

import app.payment.PaymentFormBottomSheet;

import com.caltanor.core.model.Customer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import messages.ToastHolder;

import services.ServiceLocator;

/**
 * Once the customer is saved, they become the current customer and the payment form opens. Its
 * data is sent to the server as the payment and the outcome shown in a toast; refused, it just
 * closes.
 */
public final class CustomerConfirmedCallback extends Lambda<Unit> implements Function1<Customer, Unit> {
    public final FragmentActivity activity;

    public CustomerConfirmedCallback(FragmentActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Customer customer) {
        Customer.Companion.setCurrentCustomer(customer);
        PaymentFormBottomSheet sheet = new PaymentFormBottomSheet();
        sheet.resultCallback = (data, shownSheet) -> {
            if (data != null) {
                ServiceLocator.Companion.getApi().sendPayment(data, error -> {
                    ToastHolder.show(activity, error == null ? "Pagamento enviado!"
                            : "Ocorreram erros ao enviar o pagamento (" + error + ")");
                    return Unit.INSTANCE;
                });
            }
            shownSheet.dismiss();
            return Unit.INSTANCE;
        };
        sheet.show(activity);
        return Unit.INSTANCE;
    }
}
