package viewmodels;

import androidx.lifecycle.MutableLiveData;

import common.SortOrder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import services.ServiceLocator;

/** The products screen's state: the sort order, and the products loaded in it. */
public final class ProductsViewModel {
    private final MutableLiveData<SortOrder> sortOrder = new MutableLiveData<>(SortOrder.ALPHABETICALLY_ASC);
    private final Function1<? super List<JSONObject>, Unit> onProducts;

    /** onProducts gets the products after each refresh. */
    public ProductsViewModel(Function1<? super List<JSONObject>, Unit> onProducts) {
        this.onProducts = onProducts;
    }

    public final MutableLiveData<SortOrder> getSortOrder() {
        return sortOrder;
    }

    /** Loads the products again and hands them on ordered by the current sort order. */
    public final void refresh() {
        ServiceLocator.Companion.getApi().loadProducts((products, error) -> {
            products.sort(sortOrder.getValue().comparator);
            return onProducts.invoke(products);
        });
    }
}
