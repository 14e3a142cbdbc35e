/*
 * Turns each order item into one row of quantity, name and price; TextRowsAdapter supplies the
 * views and the price format.
 */
package adapters;

import java.util.List;

import org.json.JSONObject;

/** An order's items: "2 x Arroz 5kg  R$ 24,90". */
public final class OrderItemsAdapter extends TextRowsAdapter {
    public OrderItemsAdapter(List<JSONObject> items) {
        super(items);
    }

    @Override
    protected String text(JSONObject item) {
        return item.optInt("quantity") + " x " + item.optString("name") + "  " + price(item);
    }
}
