package app.customer.dialog;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Hands the document look-up's customer to the handler. A failed look-up counts as not found; the
 * save that follows reports the server's error.
 */
public final class LookupCallbackAdapter extends Lambda implements Function2 {
    public final CustomerLookupHandler handler;

    public LookupCallbackAdapter(CustomerLookupHandler handler) {
        super(2);
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object customer, Object error) {
        return handler.invoke(customer);
    }
}
