/*
 * Turns each product into one row of its name and price; TextRowsAdapter supplies the views and
 * the price format.
 */
package adapters;

import java.util.List;

import org.json.JSONObject;

/** The products: "Arroz 5kg  R$ 24,90". */
public final class ProductsAdapter extends TextRowsAdapter {
    public ProductsAdapter(List<JSONObject> products) {
        super(products);
    }

    @Override
    protected String text(JSONObject product) {
        return product.optString("name") + "  " + price(product);
    }
}
