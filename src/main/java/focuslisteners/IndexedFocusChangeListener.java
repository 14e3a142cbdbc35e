package focuslisteners;

import android.view.View;

import app.payment.PaymentFormBottomSheet;

import databinding.PaymentFormBinding;

import kotlin.Unit;

import services.ServiceLocator;

import utils.StringUtils;

/**
 * Focus listener of the payment form; kind 3, the CEP: on leaving a complete CEP, its address is
 * looked up on the server and fills street, neighborhood, city and state, or the error shows on
 * the CEP.
 */
public final class IndexedFocusChangeListener implements View.OnFocusChangeListener {
    private final PaymentFormBottomSheet sheet;

    public IndexedFocusChangeListener(PaymentFormBottomSheet sheet, int kind) {
        this.sheet = sheet;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        PaymentFormBinding binding = sheet.getBinding();
        String cep = StringUtils.onlyDigits(String.valueOf(binding.cepEditText.getText()));
        if (hasFocus || cep.length() != 8) {
            return;
        }
        ServiceLocator.Companion.getApi().findAddress(cep, (address, error) -> {
            if (address == null) {
                binding.cepEditText.setError(error);
            } else {
                binding.streetEditText.setText(address.optString("street"));
                binding.neighborhoodEditText.setText(address.optString("neighborhood"));
                binding.cityEditText.setText(address.optString("city"));
                binding.stateEditText.setText(address.optString("state"));
            }
            return Unit.INSTANCE;
        });
    }
}
