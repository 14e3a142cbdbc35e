/*
 * Adapts an AdapterView's selection callbacks to a single Kotlin function that receives only the
 * selected position. When the selection is cleared, nothing is called.
 */
package viewlisteners;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function1;

/** Hands the selected position of an AdapterView to onSelected. */
public final class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
    private final Function1<? super Integer, ?> onSelected;

    public ItemSelectionListener(Function1<? super Integer, ?> onSelected) {
        this.onSelected = onSelected;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The int position is boxed to an Integer for the function, and the function's return
        // value is ignored.
        onSelected.invoke(position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
