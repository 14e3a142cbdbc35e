/*
 * Runs when the payment form submits: it reads every field from the sheet's binding, nests the
 * address fields in their own object under "address", and passes the whole as JSON text to
 * resultCallback. The callback as CustomerConfirmedCallback sets it sends that text as the payment
 * and dismisses the sheet.
 */
package app.payment;

import java.util.HashMap;
import java.util.Map;

import databinding.PaymentFormBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import utils.StringUtils;

/** Hands the valid payment form's data, as JSON text, to the sheet's resultCallback with the sheet. */
public final class FormSubmitHandler extends Lambda implements Function1 {
    public final PaymentFormBottomSheet sheet;

    public FormSubmitHandler(PaymentFormBottomSheet sheet) {
        super(1);
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object form) {
        // The form argument goes unused; values are read straight from the views, so they are what
        // the user sees at submit time.
        PaymentFormBinding binding = sheet.getBinding();
        Map<String, Object> address = new HashMap<>();
        // CEP, card number and CPF pass through StringUtils.onlyDigits; every other field is sent
        // exactly as typed, mask characters included, such as the slash in the expiry.
        address.put("cep", StringUtils.onlyDigits(String.valueOf(binding.cepEditText.getText())));
        address.put("street", String.valueOf(binding.streetEditText.getText()));
        address.put("number", String.valueOf(binding.numberEditText.getText()));
        address.put("complement", String.valueOf(binding.complementEditText.getText()));
        address.put("referenceSpot", String.valueOf(binding.referenceEditText.getText()));
        address.put("neighborhood", String.valueOf(binding.neighborhoodEditText.getText()));
        address.put("city", String.valueOf(binding.cityEditText.getText()));
        address.put("state", String.valueOf(binding.stateEditText.getText()));
        Map<String, Object> data = new HashMap<>();
        data.put("holderName", String.valueOf(binding.nameEditText.getText()));
        data.put("cardNumber", StringUtils.onlyDigits(String.valueOf(binding.cardNumberEditText.getText())));
        data.put("expirationDate", String.valueOf(binding.expirationDateEditText.getText()));
        data.put("cvv", String.valueOf(binding.cvvEditText.getText()));
        data.put("cpf", StringUtils.onlyDigits(String.valueOf(binding.cpfEditText.getText())));
        data.put("birthDate", String.valueOf(binding.birthDateEditText.getText()));
        // Wrapped as a JSONObject so it serializes as a nested object under "address".
        data.put("address", new JSONObject(address));
        sheet.resultCallback.invoke(new JSONObject(data).toString(), sheet);
        return Unit.INSTANCE;
    }
}
