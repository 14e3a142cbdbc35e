package checklisteners;

import android.view.View;
import android.widget.CompoundButton;

import app.payment.PaymentFormBottomSheet;

/** Switch listener of the payment form; kind 2: on shows the address section, off hides it. */
public final class IndexedCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final PaymentFormBottomSheet sheet;

    public IndexedCheckedChangeListener(PaymentFormBottomSheet sheet, int kind) {
        this.sheet = sheet;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        sheet.getBinding().addressInfoLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
