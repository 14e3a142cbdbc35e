package clicklisteners;

import android.view.View;

import app.payment.PaymentFormBottomSheet;

/** Click listener of the payment form; kind 10, the refuse button: resultCallback gets no data. */
public final class IndexedClickListener implements View.OnClickListener {
    private final PaymentFormBottomSheet sheet;

    public IndexedClickListener(PaymentFormBottomSheet sheet, int kind) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.resultCallback.invoke(null, sheet);
    }
}
