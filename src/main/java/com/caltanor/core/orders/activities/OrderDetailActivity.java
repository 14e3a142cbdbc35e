/*
 * Shows one order's items and lets the user change its delivery time or cancel it. onCreate
 * inflates the layout, builds the binding from the activity indicator and the items list, reads
 * the order id and starts loading the items; the menu button opens a popup whose clicks go to
 * OrderMenuItemClickListener. The two nested callbacks read orderId from the activity, so it must
 * be set before either runs.
 */
package com.caltanor.core.orders.activities;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import app.orders.handlers.CancelResultHandler;
import app.orders.handlers.OrderItemsLoadedHandler;
import app.orders.handlers.OrderMenuItemClickListener;

import base.BaseActivity;

import com.caltanor.supergentilandia.R;

import databinding.OrderDetailBinding;

import java.util.Calendar;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import messages.ToastHolder;

import services.ServiceLocator;

/**
 * An order's items, started with the int extra order_id. Its menu offers a new delivery time and
 * the order's cancellation.
 */
public final class OrderDetailActivity extends BaseActivity {
    public OrderDetailBinding binding;
    /**
     * Set in onCreate from the order_id extra; 0 when the extra is missing.
     */
    public int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.order_detail_activity, null, false);
        // The binding holds only these two views, so both ids must exist in order_detail_activity.
        binding = new OrderDetailBinding(root.findViewById(R.id.activityIndicator), root.findViewById(R.id.itemsRecyclerView));
        setContentView(root);
        orderId = getIntent().getIntExtra("order_id", 0);
        root.findViewById(R.id.menuButton).setOnClickListener(anchor -> {
            PopupMenu menu = new PopupMenu(this, anchor);
            menu.getMenu().add(R.string.order_options);
            // A single menu entry is added; OrderMenuItemClickListener, built with kind 0, decides
            // what choosing it does.
            menu.setOnMenuItemClickListener(new OrderMenuItemClickListener(this, 0));
            menu.show();
        });
        // The items arrive later through OrderItemsLoadedHandler, which is given this activity.
        ServiceLocator.Companion.getApi().loadOrderItems(orderId, new OrderItemsLoadedHandler(this));
    }

    /** Asks for a new delivery time and sends it to the server; the outcome shows in a toast. */
    public static final class ChangeDeliveryTimeCallback extends Lambda implements Function0 {
        public final OrderDetailActivity activity;

        public ChangeDeliveryTimeCallback(OrderDetailActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final Object invoke() {
            Calendar now = Calendar.getInstance();
            // Opens a 24-hour picker preset to the current time; nothing is sent unless a time is
            // set.
            new TimePickerDialog(activity, R.style.MyTimePickerDialogTheme, (view, hourOfDay, minute) -> {
                // Sent as zero-padded HH:mm: 7 and 30 become "07:30".
                String time = String.format(Locale.ROOT, "%02d:%02d", hourOfDay, minute);
                ServiceLocator.Companion.getApi().changeDeliveryTime(activity.orderId, time, error -> {
                    // A null error means the change succeeded.
                    ToastHolder.show(activity, error == null ? "Horário de entrega alterado para " + time
                            : "Não foi possível alterar o horário de entrega (" + error + ")");
                    return Unit.INSTANCE;
                });
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
            return Unit.INSTANCE;
        }
    }

    /** Asks the server to cancel the order; CancelResultHandler shows the outcome. */
    public static final class CancelOrderCallback extends Lambda implements Function0 {
        public final OrderDetailActivity activity;

        public CancelOrderCallback(OrderDetailActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final Object invoke() {
            ServiceLocator.Companion.getApi().cancelOrder(activity.orderId, new CancelResultHandler(activity));
            return Unit.INSTANCE;
        }
    }
}
