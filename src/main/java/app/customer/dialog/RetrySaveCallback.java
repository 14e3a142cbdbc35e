package app.customer.dialog;

import api.ApiClient;

import com.caltanor.core.model.Customer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Takes the customer that the document look-up resolved on into the save: one with an id gets the
 * form saved onto it as an update; one without, who has the form's values already, is created.
 */
public final class RetrySaveCallback extends Lambda implements Function1 {
    public final CustomerInfoDialog dialog;

    public RetrySaveCallback(CustomerInfoDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object object) {
        Customer customer = (Customer) object;
        dialog.currentCustomer = customer;
        if (customer.getId() != null) {
            CustomerInfoDialog.saveCustomer(dialog);
        } else {
            ApiClient.instance.getCustomerApi().updateCustomer(customer, new CustomerSaveCallback(dialog));
        }
        return Unit.INSTANCE;
    }
}
