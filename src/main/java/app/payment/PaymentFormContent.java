/*
 * Fills the submit area: the object it receives is treated as a ComposeView and given the
 * activity's R.string.pay text.
 */
package app.payment;

import androidx.compose.ui.platform.ComposeView;

import com.caltanor.supergentilandia.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** The payment form's submit area: it shows the word "Pagar". */
public final class PaymentFormContent extends Lambda implements Function2 {
    public final PaymentFormBottomSheet sheet;

    public PaymentFormContent(PaymentFormBottomSheet sheet) {
        super(2);
        this.sheet = sheet;
    }

    /**
     * The second argument is ignored; the sheet must be attached, as its activity supplies the
     * string.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        ((ComposeView) composer).setText(sheet.getActivity().getString(R.string.pay));
        return Unit.INSTANCE;
    }
}
