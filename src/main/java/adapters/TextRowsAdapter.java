/*
 * Base of the text-row lists: subclasses decide each row's text, while this class keeps the items,
 * makes one plain TextView per row and fills it by position.
 */
package adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/** Shows each item of a list as one line of text. */
public abstract class TextRowsAdapter extends RecyclerView.Adapter<TextRowsAdapter.Row> {
    /**
     * Kept as passed in, so the count and the rows follow whatever this list holds when
     * RecyclerView asks.
     */
    private final List<JSONObject> items;

    protected TextRowsAdapter(List<JSONObject> items) {
        this.items = items;
    }

    protected abstract String text(JSONObject item);

    protected static String price(JSONObject item) {
        // The Brazilian locale puts a decimal comma, so a price of 24.9 gives "R$ 24,90".
        return String.format(new Locale("pt", "BR"), "R$ %.2f", item.optDouble("price"));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(new TextView(parent.getContext()));
    }

    @Override
    public final void onBindViewHolder(Row row, int position) {
        ((TextView) row.itemView).setText(text(items.get(position)));
    }

    public static final class Row extends RecyclerView.ViewHolder {
        Row(TextView itemView) {
            super(itemView);
        }
    }
}
