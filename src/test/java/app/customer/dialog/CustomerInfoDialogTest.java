/*
 * Drives the customer dialog opened from the products screen's checkout button, end to end against
 * the server kept by ShopTestCase. openFromCheckout builds the activity, waits for the product
 * list and for the dialog to load its current customer, and the payment tests reuse it. Each test
 * edits the binding's fields, presses confirm or cancel, waits for the dialog to close or for an
 * alert, and then checks the customers array the server holds. Session and preference changes are
 * made before the dialog opens, so they are in place when the screen loads.
 */
package app.customer.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.AppSettings;
import com.caltanor.core.products.activities.ProductsActivity;
import com.caltanor.supergentilandia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import testsupport.ShopTestCase;

import ui.ViewUtils;

public class CustomerInfoDialogTest extends ShopTestCase {
    /** Starts the app, waits for its products and opens the customer dialog from the checkout button. */
    public static CustomerInfoDialog openFromCheckout() throws Exception {
        ProductsActivity activity = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.productsRecyclerView);
        // Waiting for rows makes sure the products request has finished before checkout is
        // pressed.
        waitFor(() -> list.getChildCount() > 0);
        activity.findViewById(R.id.checkoutButton).performClick();
        CustomerInfoDialog dialog = (CustomerInfoDialog) ShadowDialog.getLatestDialog();
        // Callers expect the form to be already filled with the session customer, so this waits
        // until the dialog has set currentCustomer.
        waitFor(() -> dialog.currentCustomer != null);
        return dialog;
    }

    /**
     * Fills every field the form needs. The birth date is typed as bare ddMMyyyy digits, and the
     * saved customer holds 01021990 as 01/02/1990.
     */
    static void fill(CustomerInfoDialog dialog, String document, String name) {
        dialog.binding.documentEditText.setText(document);
        dialog.binding.phoneEditText.setText("11987654321");
        dialog.binding.nameEditText.setText(name);
        dialog.binding.emailEditText.setText("cliente@exemplo.com.br");
        dialog.binding.birthDateEditText.setText("01021990");
    }

    private JSONArray customers() {
        return server.data.optJSONArray("customers");
    }

    @Test
    public void checkoutShowsTheCustomerAndSavesTheNewName() throws Exception {
        // The stored token is read again at the end, so saving the customer must leave it
        // unchanged.
        AppSettings.Companion.getPreferences().putString("CURRENT_ACCESS_TOKEN_V2", "token-1");
        CustomerInfoDialog dialog = openFromCheckout();
        // The document and phone come back formatted from the session customer: 12345678909 shows
        // as 123.456.789-09. The server later stores the phone as the bare digits 11912345678.
        assertEquals("123.456.789-09", dialog.binding.documentEditText.getText().toString());
        assertEquals("(11) 9 1234-5678", dialog.binding.phoneEditText.getText().toString());
        assertEquals("CPF", dialog.binding.documentEditText.getHint());

        // The birth date starts empty, so it is typed before confirming.
        assertEquals("", dialog.binding.birthDateEditText.getText().toString());
        dialog.binding.nameEditText.setText("Maria A. Souza");
        dialog.binding.birthDateEditText.setText("31121990");
        dialog.findViewById(R.id.confirmButton).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("Maria A. Souza", customers().optJSONObject(0).optString("name"));
        assertEquals("11912345678", customers().optJSONObject(0).optString("phoneNumber"));
        // The loading dialog shown during the save must be closed once the save has finished.
        assertFalse(ViewUtils.loadingDialog.isShowing());
        assertEquals("token-1", AppSettings.Companion.getPreferences().getString("CURRENT_ACCESS_TOKEN_V2", null));
    }

    @Test
    public void withoutIdTheFormIsSavedOntoTheCustomerFoundByDocument() throws Exception {
        // With no customerId in the session, confirming looks the customer up by document before
        // saving.
        session().put("customerId", JSONObject.NULL);
        CustomerInfoDialog dialog = openFromCheckout();
        fill(dialog, "98765432100", "João P. Oliveira");
        dialog.findViewById(R.id.confirmButton).performClick();
        waitFor(() -> !dialog.isShowing());
        // The count stays at two, because the existing second customer is updated rather than a
        // new one appended.
        assertEquals(2, customers().length());
        assertEquals("João P. Oliveira", customers().optJSONObject(1).optString("name"));
        assertEquals("01/02/1990", customers().optJSONObject(1).optString("birthDate"));
        assertFalse(ViewUtils.loadingDialog.isShowing());
    }

    @Test
    public void withoutIdAnUnknownDocumentCreatesTheCustomer() throws Exception {
        session().put("customerId", JSONObject.NULL);
        CustomerInfoDialog dialog = openFromCheckout();
        fill(dialog, "11144477735", "Ana Lima");
        dialog.findViewById(R.id.confirmButton).performClick();
        waitFor(() -> !dialog.isShowing());
        // This document matches no customer, so a third one is appended holding the bare-digit
        // document.
        assertEquals(3, customers().length());
        JSONObject created = customers().optJSONObject(2);
        assertEquals("11144477735", created.optString("document"));
        assertEquals("Ana Lima", created.optString("name"));
    }

    @Test
    public void theServersErrorShowsInAnAlert() throws Exception {
        CustomerInfoDialog dialog = openFromCheckout();
        // 98765432100 belongs to the second customer while the session keeps the first customer's
        // id, so the server refuses the save. Its message follows the app's own text in the alert.
        dialog.binding.documentEditText.setText("98765432100");
        dialog.binding.birthDateEditText.setText("31121990");
        dialog.findViewById(R.id.confirmButton).performClick();
        waitFor(() -> shownAlert() != null);
        assertEquals("Erro: Ocorreram erros ao salvar seus dados.\n\nDocumento já cadastrado para outro cliente", shownAlert());
        // On error the dialog stays open and the first customer's document is unchanged.
        assertTrue(dialog.isShowing());
        assertFalse(ViewUtils.loadingDialog.isShowing());
        assertEquals("12345678909", customers().optJSONObject(0).optString("document"));
    }

    @Test
    public void anIncompleteDocumentIsRefusedAndCancelCloses() throws Exception {
        CustomerInfoDialog dialog = openFromCheckout();
        EditText document = dialog.binding.documentEditText;
        // The seven digits are masked to 123.456.7 as they are typed. Confirm then refuses them
        // with a field error, and cancel closes the dialog without saving anything.
        document.setText("1234567");
        assertEquals("123.456.7", document.getText().toString());
        dialog.findViewById(R.id.confirmButton).performClick();
        assertEquals("Documento incompleto", document.getError());
        assertTrue(dialog.isShowing());

        dialog.binding.cancelButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("12345678909", customers().optJSONObject(0).optString("document"));
    }

    @Test
    public void anyPersonTypeTakesCpfThenCnpj() throws Exception {
        // permitAnyPersonType widens the mask: eleven digits keep the CPF pattern, and fourteen
        // digits switch to the CNPJ pattern 12.345.678/0001-95.
        session().optJSONObject("order").put("permitAnyPersonType", true);
        CustomerInfoDialog dialog = openFromCheckout();
        EditText document = dialog.binding.documentEditText;
        assertEquals("CPF ou CNPJ", document.getHint());
        assertEquals("123.456.789-09", document.getText().toString());
        document.setText("12345678000195");
        assertEquals("12.345.678/0001-95", document.getText().toString());
    }
}
