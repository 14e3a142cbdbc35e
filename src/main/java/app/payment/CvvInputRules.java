package app.payment;

/** The CVV: 3 or 4 digits when required; anything, empty too, when not. */
public final class CvvInputRules extends InputRules {
    public CvvInputRules(PaymentFormBottomSheet sheet, boolean cvvRequired) {
        super(cvvRequired ? "Informe o CVV" : null, "\\d{3,4}");
    }
}
