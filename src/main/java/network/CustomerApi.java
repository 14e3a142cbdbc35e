package network;

import com.caltanor.core.model.Customer;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The server's customer calls. */
public final class CustomerApi {
    /**
     * A customer with an id is updated and one without is created. The callback gets the saved
     * customer, or null and the error text.
     */
    public final void updateCustomer(Customer customer, Function2<? super Customer, ? super String, Unit> callback) {
        Integer id = customer.getId();
        Http.request(id == null ? "POST" : "PUT", id == null ? "customers" : "customers/" + id, customer.toJson(),
                (value, error) -> callback.invoke(value == null ? null : Customer.fromJson((JSONObject) value), error));
    }
}
