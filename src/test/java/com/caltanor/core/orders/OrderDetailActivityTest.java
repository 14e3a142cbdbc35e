/*
 * Tests the order detail screen: listing an order's items, the toast for an order that has none,
 * cancelling through the options dialog, and changing the delivery time. open passes order_id in
 * the intent. chooseOption walks through the menu, the options dialog and one of its buttons, then
 * idles the main looper. Results are checked on screen and in the server's orders array.
 */
package com.caltanor.core.orders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.supergentilandia.R;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTestCase;

public class OrderDetailActivityTest extends ShopTestCase {
    private static OrderDetailActivity open(int orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_id", orderId);
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    /** Opens the order's menu, picks its item and answers the options dialog with the given button. */
    private static void chooseOption(OrderDetailActivity activity, int button) {
        activity.findViewById(R.id.menuButton).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu's first item opens the options dialog. Its negative button cancels the order,
        // and its positive button opens a time picker.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling lets the work posted by the button click run before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject order(int index) {
        return server.data.optJSONArray("orders").optJSONObject(index);
    }

    @Test
    public void anOrdersItemsAreListed() throws Exception {
        OrderDetailActivity activity = open(10);
        RecyclerView items = activity.binding.itemsRecyclerView;
        // Order 10 has two items, each shown as quantity, name and unit price, and the loading
        // indicator is hidden once they are listed.
        waitFor(() -> items.getChildCount() == 2);
        assertEquals(List.of("2 x Café Torrado e Moído 500g  R$ 24,90", "1 x Pão de Forma Integral  R$ 7,50"),
                rows(items));
        assertEquals(View.GONE, activity.binding.activityIndicator.getVisibility());
    }

    @Test
    public void anEmptyOrderShowsTheToast() throws Exception {
        // Order 11 has no items, so loading ends with the toast.
        OrderDetailActivity activity = open(11);
        waitFor(() -> activity.binding.activityIndicator.getVisibility() == View.GONE);
        assertEquals("Não foi possível recuperar os itens do pedido.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancellingTwiceShowsTheSentAlertThenTheError() throws Exception {
        OrderDetailActivity activity = open(10);
        chooseOption(activity, AlertDialog.BUTTON_NEGATIVE);
        // The first cancel succeeds and marks the order cancelled. The alert is then dismissed so
        // that the second wait looks at a new alert.
        waitFor(() -> "cancelled".equals(order(0).optString("status")) && shownAlert() != null);
        assertEquals("Cancelamento enviado: Seu pedido de cancelamento foi enviado.", shownAlert());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // Cancelling an order that is already cancelled fails and shows the error alert.
        chooseOption(activity, AlertDialog.BUTTON_NEGATIVE);
        waitFor(() -> shownAlert() != null && shownAlert().startsWith("Erro"));
        assertEquals("Erro: Não foi possível cancelar o pedido.", shownAlert());
    }

    @Test
    public void aNewDeliveryTimeIsSentToTheServer() throws Exception {
        OrderDetailActivity activity = open(10);
        chooseOption(activity, AlertDialog.BUTTON_POSITIVE);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picked time, 20:15, is stored as the order's deliveryTime and repeated in a toast.
        picker.updateTime(20, 15);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "20:15".equals(order(0).optString("deliveryTime")));
        waitFor(() -> "Horário de entrega alterado para 20:15".equals(ShadowToast.getTextOfLatestToast()));
    }
}
