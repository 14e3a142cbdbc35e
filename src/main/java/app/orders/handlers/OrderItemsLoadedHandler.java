/*
 * Receives the order items list for the order detail screen. It hides the activity indicator,
 * makes sure the items RecyclerView has an adapter and refreshes it, and shows a toast when the
 * list is empty. It reads the activity's binding, so that must be set before the items arrive.
 */
package app.orders.handlers;

import adapters.OrderItemsAdapter;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.supergentilandia.R;

import databinding.OrderDetailBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import messages.ToastHolder;

public final class OrderItemsLoadedHandler extends Lambda implements Function1 {
    public final OrderDetailActivity activity;

    @Override
    public final Object invoke(Object object) {
        // The list must not be null, since isEmpty() is called on it below.
        List list = (List) object;
        OrderDetailActivity orderDetailActivity = this.activity;
        OrderDetailBinding binding = orderDetailActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View activityIndicator = binding.activityIndicator;
        // The loading indicator leaves the layout once any result arrives, even an empty one.
        activityIndicator.setVisibility(View.GONE);
        binding = orderDetailActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The adapter is created only on the first call, with that call's list. Later calls keep
        // the existing adapter and only notify it, without passing it the new list.
        if (binding.itemsRecyclerView.getAdapter() == null) {
            binding = orderDetailActivity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            OrderItemsAdapter orderItemsAdapter = new OrderItemsAdapter(list);
            binding.itemsRecyclerView.setAdapter(orderItemsAdapter);
        }
        binding = orderDetailActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // notifyDataSetChanged runs on every call, including right after the adapter was created.
        RecyclerView.Adapter adapter = binding.itemsRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // An empty list shows a short toast. The previous toast in the shared holder is
        // cancelled first, so messages don't pile up behind each other.
        if (list.isEmpty()) {
            Toast toast = ToastHolder.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            // ToastHolder.currentToast is shared, so a toast stored there by any code is cancelled
            // before the new one replaces it.
            ToastHolder.currentToast = null;
            ToastHolder.currentToast = Toast.makeText(orderDetailActivity,
                    orderDetailActivity.getString(R.string.naoPossivelRecuperar), Toast.LENGTH_SHORT);
            Log.d("A", orderDetailActivity.getString(R.string.naoPossivelRecuperar));
            toast = ToastHolder.currentToast;
            if (toast != null) {
                toast.show();
            }
        }
        return Unit.INSTANCE;
    }

    public OrderItemsLoadedHandler(OrderDetailActivity orderDetailActivity) {
        super(1);
        this.activity = orderDetailActivity;
    }
}
