/*
 * Exercises the payment bottom sheet shown after a customer is confirmed: the card and address
 * fields, the delivery switch, validation errors, the CEP look-up, and submitting a payment to the
 * server. openSheet reaches the sheet by invoking CustomerConfirmedCallback directly with the
 * session's current customer. The first test instead goes through the real customer dialog. Each
 * case fills fields by id, clicks the composeView submit control or refuse, and checks field
 * errors or the server's payments array. Session flags such as drivethru and cvvRequired are
 * changed before a sheet is opened.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.customer.dialog.CustomerInfoDialog;
import app.customer.dialog.CustomerInfoDialogTest;

import base.CustomerConfirmedCallback;

import com.caltanor.core.model.Customer;
import com.caltanor.core.products.activities.ProductsActivity;
import com.caltanor.supergentilandia.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTestCase;

public class PaymentFormBottomSheetTest extends ShopTestCase {
    /** Starts the app and, once the session is loaded, confirms its customer as the checkout does. */
    private static Dialog openSheet() throws Exception {
        ProductsActivity activity = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.productsRecyclerView);
        // Waiting for rows makes sure the session and its current customer have loaded before the
        // callback is invoked.
        waitFor(() -> list.getChildCount() > 0);
        new CustomerConfirmedCallback(activity).invoke(Customer.Companion.getCurrentCustomer());
        // The latest dialog is the sheet the callback has just shown.
        return ShadowDialog.getLatestDialog();
    }

    private static EditText field(Dialog sheet, int id) {
        return sheet.findViewById(id);
    }

    /**
     * Expiry is typed as MMYY digits. The sixteen-digit card number is grouped in fours by the
     * sheet, as the first test checks.
     */
    private static void fillCard(Dialog sheet, String expiry, String cvv) {
        field(sheet, R.id.nameEditText).setText("MARIA A SOUZA");
        field(sheet, R.id.cardNumberEditText).setText("4111111111111111");
        field(sheet, R.id.expirationDateEditText).setText(expiry);
        field(sheet, R.id.cvvEditText).setText(cvv);
    }

    private JSONArray payments() {
        return server.data.optJSONArray("payments");
    }

    @Test
    public void confirmedCustomerPaysAndTheServerHoldsThePayment() throws Exception {
        CustomerInfoDialog customerDialog = CustomerInfoDialogTest.openFromCheckout();
        customerDialog.binding.birthDateEditText.setText("31121990");
        customerDialog.findViewById(R.id.confirmButton).performClick();
        // Confirming saves the customer, after which the sheet takes over as the latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // The sheet opens fully expanded, and the customer's CPF and birth date are already copied
        // into it in their formatted form.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getBehavior().getState());
        TextView submit = sheet.findViewById(R.id.composeView);
        assertEquals("Pagar", submit.getText().toString());
        assertEquals("123.456.789-09", field(sheet, R.id.cpfEditText).getText().toString());
        assertEquals("31/12/1990", field(sheet, R.id.birthDateEditText).getText().toString());

        // 1229 is stored as 12/29. The server receives the card number and CPF as bare digits,
        // together with the address taken from the session.
        fillCard(sheet, "1229", "123");
        assertEquals("4111 1111 1111 1111", field(sheet, R.id.cardNumberEditText).getText().toString());
        submit.performClick();
        waitFor(() -> payments().length() == 1);
        JSONObject payment = payments().optJSONObject(0);
        assertEquals("4111111111111111", payment.optString("cardNumber"));
        assertEquals("12/29", payment.optString("expirationDate"));
        assertEquals("12345678909", payment.optString("cpf"));
        assertEquals("01310100", payment.optJSONObject("address").optString("cep"));
        assertEquals("Avenida Paulista", payment.optJSONObject("address").optString("street"));
        // Once the payment is stored, a success toast appears and the sheet closes.
        waitFor(() -> "Pagamento enviado!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void deliveryFillsTheHiddenAddressAndDriveThruShowsItEmpty() throws Exception {
        Dialog sheet = openSheet();
        Switch switchButton = sheet.findViewById(R.id.switchButton);
        View address = sheet.findViewById(R.id.addressInfoLayout);
        assertEquals(View.VISIBLE, switchButton.getVisibility());
        // With delivery, the address section starts hidden but already filled from the session,
        // and the switch toggles whether it is visible.
        assertEquals(View.GONE, address.getVisibility());
        assertEquals("01310-100", field(sheet, R.id.cepEditText).getText().toString());
        assertEquals("Apto 42", field(sheet, R.id.complementEditText).getText().toString());
        switchButton.setChecked(true);
        assertEquals(View.VISIBLE, address.getVisibility());
        switchButton.setChecked(false);
        assertEquals(View.GONE, address.getVisibility());

        // Drive-thru hides the switch and shows the address section with empty fields to fill.
        session().optJSONObject("order").optJSONObject("deliveryMethod").put("drivethru", true);
        Dialog driveThru = openSheet();
        assertEquals(View.GONE, driveThru.findViewById(R.id.switchButton).getVisibility());
        assertEquals(View.VISIBLE, driveThru.findViewById(R.id.addressInfoLayout).getVisibility());
        assertEquals("", field(driveThru, R.id.streetEditText).getText().toString());
    }

    @Test
    public void cvvIsRequiredOnlyWhenTheShopAsksAndTheExpiryNeedsAValidMonth() throws Exception {
        Dialog sheet = openSheet();
        // Month 13 fails the expiry check, and the empty CVV fails because the shop requires one.
        // The card number passes, so one click reports each field separately.
        fillCard(sheet, "1329", "");
        sheet.findViewById(R.id.composeView).performClick();
        assertEquals("Informe o CVV", field(sheet, R.id.cvvEditText).getError());
        assertEquals("Informe a validade (MM/AA)", field(sheet, R.id.expirationDateEditText).getError());
        assertNull(field(sheet, R.id.cardNumberEditText).getError());

        // With cvvRequired false, the expiry 0129 is valid and the empty CVV is sent as an empty
        // string.
        session().optJSONObject("appearance").put("cvvRequired", false);
        Dialog optional = openSheet();
        fillCard(optional, "0129", "");
        optional.findViewById(R.id.composeView).performClick();
        waitFor(() -> payments().length() == 1);
        assertEquals("", payments().optJSONObject(0).optString("cvv"));
    }

    @Test
    public void refusingClosesTheSheetWithoutPaying() throws Exception {
        Dialog sheet = openSheet();
        // Refuse closes the sheet, and nothing reaches the payments array.
        sheet.findViewById(R.id.refuseButton).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(0, payments().length());
    }

    @Test
    public void leavingACompleteCepFillsTheAddressOrShowsTheError() throws Exception {
        // Drive-thru is set so that the address fields are shown and empty before the CEP look-up
        // fills them.
        session().optJSONObject("order").optJSONObject("deliveryMethod").put("drivethru", true);
        Dialog sheet = openSheet();
        EditText cep = field(sheet, R.id.cepEditText);
        cep.setText("20040002");
        // The focus listener is invoked directly with hasFocus false, as leaving the field would
        // do, and this starts the look-up for a complete CEP.
        cep.getOnFocusChangeListener().onFocusChange(cep, false);
        waitFor(() -> "Avenida Rio Branco".equals(field(sheet, R.id.streetEditText).getText().toString()));
        assertEquals("Centro", field(sheet, R.id.neighborhoodEditText).getText().toString());
        assertEquals("Rio de Janeiro", field(sheet, R.id.cityEditText).getText().toString());
        assertEquals("RJ", field(sheet, R.id.stateEditText).getText().toString());

        // An unknown CEP puts an error on the field and leaves the sheet open.
        cep.setText("99999999");
        cep.getOnFocusChangeListener().onFocusChange(cep, false);
        waitFor(() -> cep.getError() != null);
        assertEquals("CEP não encontrado", cep.getError().toString());
        assertTrue(sheet.isShowing());
    }
}
