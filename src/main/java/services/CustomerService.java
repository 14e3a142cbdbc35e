package services;

import android.net.Uri;

import com.caltanor.core.model.Customer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import network.Http;

import org.json.JSONObject;

/** Finds customers on the server. */
public final class CustomerService {
    /**
     * The callback gets the customer who has this document, or null when nobody has it or the
     * look-up failed, and then the error text.
     */
    public static void findByDocument(String document, Function2<? super Customer, ? super String, Unit> callback) {
        Http.request("GET", "customers?document=" + Uri.encode(document), null, (value, error) -> {
            List<JSONObject> found = Http.list(value);
            callback.invoke(found.isEmpty() ? null : Customer.fromJson(found.get(0)), error);
        });
    }
}
