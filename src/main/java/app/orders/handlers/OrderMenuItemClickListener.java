/*
 * Handles popup menu clicks for two screens, chosen by kind. Kind 0 treats activity as an
 * OrderDetailActivity and opens the options dialog for changing the delivery time or cancelling
 * the order. Any other kind treats it as a ProductsActivity and maps the clicked title to a sort
 * order. Every path returns true, so each click counts as handled.
 */
package app.orders.handlers;

import android.view.MenuItem;
import android.widget.PopupMenu;

import base.BaseActivity;

import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.core.products.activities.ProductsActivity;
import com.caltanor.supergentilandia.R;

import common.DialogHelper;
import common.SortOrder;

import kotlin.jvm.internal.Intrinsics;

import viewmodels.ProductsViewModel;

public final class OrderMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Selects the branch, and it must match the activity type: each branch casts activity, and a
     * mismatch throws ClassCastException.
     */
    public final int kind;
    public final BaseActivity activity;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0: {
                OrderDetailActivity orderDetailActivity = (OrderDetailActivity) this.activity;
                // The two callbacks are passed in the same order as the two option labels before
                // them.
                DialogHelper.showOptionsDialog(orderDetailActivity, null,
                        orderDetailActivity.getString(R.string.cancel_order_dialog_text),
                        orderDetailActivity.getString(R.string.change_delivery_time),
                        orderDetailActivity.getString(R.string.cancel_order),
                        new OrderDetailActivity.ChangeDeliveryTimeCallback(orderDetailActivity),
                        new OrderDetailActivity.CancelOrderCallback(orderDetailActivity));
                return true;
            }
            default: {
                ProductsActivity productsActivity = (ProductsActivity) this.activity;
                // The title is compared with the literals through Intrinsics.areEqual. A null or
                // unlisted title matches none of them and returns true with the sort order
                // unchanged.
                CharSequence title = menuItem.getTitle();
                ProductsViewModel viewModel;
                SortOrder sortOrder;
                if (Intrinsics.areEqual(title, "A-Z")) {
                    viewModel = productsActivity.getViewModel();
                    sortOrder = SortOrder.ALPHABETICALLY_ASC;
                } else if (Intrinsics.areEqual(title, "Z-A")) {
                    viewModel = productsActivity.getViewModel();
                    sortOrder = SortOrder.ALPHABETICALLY_DESC;
                } else if (Intrinsics.areEqual(title, "Menor Preço")) {
                    viewModel = productsActivity.getViewModel();
                    sortOrder = SortOrder.PRICE_ASC;
                } else {
                    if (!Intrinsics.areEqual(title, "Maior Preço")) {
                        return true;
                    }
                    viewModel = productsActivity.getViewModel();
                    sortOrder = SortOrder.PRICE_DESC;
                }
                // The sort order is stored before refresh(), so a refresh that reads it uses the
                // new value.
                viewModel.getSortOrder().setValue(sortOrder);
                viewModel.refresh();
                return true;
            }
        }
    }

    public OrderMenuItemClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
