/*
 * Checks the products screen: the initial list ordered by name, re-sorting through the sort
 * button's popup menu, and the toast shown when the server cannot be reached. rows() turns each
 * visible row into its text so whole lists can be compared in order.
 */
package com.caltanor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.products.activities.ProductsActivity;
import com.caltanor.supergentilandia.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTestCase;

public class ProductsActivityTest extends ShopTestCase {
    @Test
    public void startsWithProductsByNameAndSortsByHighestPrice() throws Exception {
        ProductsActivity activity = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.productsRecyclerView);
        // Five rows appear in ascending name order, each showing the name followed by its price in
        // reais with a comma decimal.
        waitFor(() -> list.getChildCount() == 5);
        assertEquals(List.of("Arroz Branco Tipo 1 5kg  R$ 27,50", "Banana Prata kg  R$ 6,99",
                "Café Torrado e Moído 500g  R$ 24,90", "Feijão Carioca 1kg  R$ 8,79", "Leite Integral 1L  R$ 5,49"),
                rows(list));

        activity.findViewById(R.id.sortButton).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The fourth menu entry is the highest-price sort. Choosing it reorders the rows from
        // 27,50 down to 5,49.
        MenuItem highest = menu.getMenu().getItem(3);
        assertEquals("Maior Preço", highest.getTitle());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(highest);
        waitFor(() -> rows(list).get(1).startsWith("Café"));
        assertEquals(List.of("Arroz Branco Tipo 1 5kg  R$ 27,50", "Café Torrado e Moído 500g  R$ 24,90",
                "Feijão Carioca 1kg  R$ 8,79", "Banana Prata kg  R$ 6,99", "Leite Integral 1L  R$ 5,49"), rows(list));
    }

    @Test
    public void serverDownShowsTheConnectionError() throws Exception {
        // With the server stopped, loading fails and the toast carries the connection error, whose
        // text contains refused.
        server.stop();
        Robolectric.buildActivity(ProductsActivity.class).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("refused"));
    }
}
