package app.customer.dialog;

import com.caltanor.core.model.Customer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Hands on the customer found by document, or, when none was found, the customer it was given. */
public final class CustomerLookupHandler extends Lambda implements Function1 {
    public final Customer customer;
    public final Function1<? super Customer, Unit> callback;
    public final CustomerInfoDialog dialog;

    public CustomerLookupHandler(Customer customer, Function1<? super Customer, Unit> callback, CustomerInfoDialog dialog) {
        super(1);
        this.customer = customer;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object found) {
        return callback.invoke(found != null ? (Customer) found : customer);
    }
}
