/*
 * Keeps the two views of the order detail screen that its handlers reach: the activity indicator
 * and the items list.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The views of order_detail_activity that the order handlers use. */
public final class OrderDetailBinding {
    public final View activityIndicator;
    public final RecyclerView itemsRecyclerView;

    public OrderDetailBinding(View activityIndicator, RecyclerView itemsRecyclerView) {
        this.activityIndicator = activityIndicator;
        this.itemsRecyclerView = itemsRecyclerView;
    }
}
