/*
 * Builds the product list screen. The view model gets a callback that puts each list it delivers
 * into a new adapter. The sort and checkout buttons get their handlers. Only then is the session
 * requested. When the answer arrives on the main thread, an error is shown as a toast, and the
 * list is refreshed either way.
 */
package com.caltanor.core.products.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import adapters.ProductsAdapter;

import androidx.recyclerview.widget.RecyclerView;

import app.customer.dialog.CustomerInfoDialog;
import app.orders.handlers.OrderMenuItemClickListener;

import base.BaseActivity;
import base.CustomerConfirmedCallback;

import com.caltanor.supergentilandia.R;

import kotlin.Unit;

import messages.ToastHolder;

import services.ServiceLocator;

import viewmodels.ProductsViewModel;

/**
 * The app's start: it loads the session into the shared state, then lists the products. The sort
 * button orders them, and the checkout button asks for the customer's data.
 */
public final class ProductsActivity extends BaseActivity {
    private ProductsViewModel viewModel;

    public final ProductsViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.products_activity);
        RecyclerView productsRecyclerView = findViewById(R.id.productsRecyclerView);
        // Each list the view model reports replaces the adapter as a whole. Unit.INSTANCE is the
        // return value the Kotlin function type requires.
        viewModel = new ProductsViewModel(products -> {
            productsRecyclerView.setAdapter(new ProductsAdapter(products));
            return Unit.INSTANCE;
        });
        findViewById(R.id.sortButton).setOnClickListener(this::openSortMenu);
        // A new dialog is built on each tap, with a confirmation callback bound to this activity.
        findViewById(R.id.checkoutButton).setOnClickListener(
                view -> new CustomerInfoDialog(this, new CustomerConfirmedCallback(this)).show());
        ServiceLocator.Companion.getApi().loadSession(error -> {
            if (error != null) {
                ToastHolder.show(this, error);
            }
            // This runs after a failed session load too, so products are still requested even when
            // the shared state was not filled.
            viewModel.refresh();
            return Unit.INSTANCE;
        });
    }

    private void openSortMenu(View anchor) {
        PopupMenu menu = new PopupMenu(this, anchor);
        for (String title : new String[]{"A-Z", "Z-A", "Menor Preço", "Maior Preço"}) {
            menu.getMenu().add(title);
        }
        menu.setOnMenuItemClickListener(new OrderMenuItemClickListener(this, 1));
        menu.show();
    }
}
