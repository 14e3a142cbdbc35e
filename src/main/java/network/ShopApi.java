package network;

import com.caltanor.core.AppConfig;
import com.caltanor.core.model.Customer;
import com.caltanor.core.singletons.Cart;
import com.caltanor.core.singletons.Client;
import com.caltanor.core.singletons.ClientAddresss;
import com.caltanor.core.singletons.CurrentOrder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

/** The server's calls for the session, products, list reminders, orders, payments and addresses. */
public final class ShopApi {
    /** Fills the shared state that the screens read from the session; onDone gets the error or null. */
    public final void loadSession(Function1<? super String, Unit> onDone) {
        Http.request("GET", "session", null, (value, error) -> {
            if (value != null) {
                JSONObject session = (JSONObject) value;
                Customer.Companion.setCurrentCustomer(Customer.fromJson(session.optJSONObject("customer")));
                Client.Companion.getInstance().load(session.optJSONObject("client"));
                ClientAddresss.Companion.getInstance().load(session.optJSONObject("address"));
                CurrentOrder.Companion.getInstance().load(session.optJSONObject("order"));
                Cart.Companion.getInstance().load(session.optJSONObject("cart"));
                AppConfig.Companion.getInstance().appearance.cvvRequired =
                        session.optJSONObject("appearance").optBoolean("cvvRequired");
            }
            onDone.invoke(error);
        });
    }

    public final void loadProducts(Function2<? super List<JSONObject>, ? super String, Unit> callback) {
        Http.request("GET", "products", null, (value, error) -> callback.invoke(Http.list(value), error));
    }

    /** The callback gets the list's reminder, or null when it has none, and the error text. */
    public final void loadListReminder(int listId, Function2<? super JSONObject, ? super String, Unit> callback) {
        Http.request("GET", "lists/" + listId + "/reminder", null,
                (value, error) -> callback.invoke((JSONObject) value, error));
    }

    /** Either weekday or intervalDays is set. onDone gets the server's error, or null once saved. */
    public final void saveListReminder(int listId, Integer weekday, Integer intervalDays, String time,
                                       Function1<? super String, Unit> onDone) {
        Map<String, Object> reminder = new HashMap<>();
        reminder.put("weekday", weekday);
        reminder.put("intervalDays", intervalDays);
        reminder.put("time", time);
        Http.request("PUT", "lists/" + listId + "/reminder", new JSONObject(reminder).toString(),
                (value, error) -> onDone.invoke(error));
    }

    /** A failed load gives an empty list. */
    public final void loadOrderItems(int orderId, Function1<? super List<JSONObject>, Unit> callback) {
        Http.request("GET", "orders/" + orderId + "/items", null, (value, error) -> callback.invoke(Http.list(value)));
    }

    /** The callback gets whether the server cancelled the order. */
    public final void cancelOrder(int orderId, Function1<? super Boolean, Unit> callback) {
        Http.request("POST", "orders/" + orderId + "/cancel", null, (value, error) -> callback.invoke(error == null));
    }

    public final void changeDeliveryTime(int orderId, String time, Function1<? super String, Unit> onDone) {
        Map<String, Object> body = new HashMap<>();
        body.put("time", time);
        Http.request("PUT", "orders/" + orderId + "/delivery-time", new JSONObject(body).toString(),
                (value, error) -> onDone.invoke(error));
    }

    /** data is the payment form's JSON text. onDone gets the server's error, or null. */
    public final void sendPayment(String data, Function1<? super String, Unit> onDone) {
        Http.request("POST", "payments", data, (value, error) -> onDone.invoke(error));
    }

    /** The callback gets the address of an 8-digit CEP (street, neighborhood, city, state) or the error. */
    public final void findAddress(String cep, Function2<? super JSONObject, ? super String, Unit> callback) {
        Http.request("GET", "addresses/" + cep, null, (value, error) -> callback.invoke((JSONObject) value, error));
    }
}
