/*
 * Pairs each order of the product list with a comparator over product JSON objects, built from a
 * name comparator, a price comparator and their reverses.
 */
package common;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONObject;

/** The orders the products list can be shown in. */
public enum SortOrder {
    ALPHABETICALLY_ASC(SortOrder.byName()),
    ALPHABETICALLY_DESC(SortOrder.byName().reversed()),
    PRICE_ASC(SortOrder.byPrice()),
    PRICE_DESC(SortOrder.byPrice().reversed());

    public final Comparator<JSONObject> comparator;

    SortOrder(Comparator<JSONObject> comparator) {
        this.comparator = comparator;
    }

    private static Comparator<JSONObject> byName() {
        // The Brazilian Portuguese collator compares names by that locale's rules rather than by
        // raw character codes; a missing name compares as an empty string.
        return Comparator.comparing(product -> product.optString("name"), Collator.getInstance(new Locale("pt", "BR")));
    }

    private static Comparator<JSONObject> byPrice() {
        // optDouble gives NaN for a missing or non-numeric price, and comparingDouble places NaN
        // after every number.
        return Comparator.comparingDouble(product -> product.optDouble("price"));
    }
}
