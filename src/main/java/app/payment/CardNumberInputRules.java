package app.payment;

/** The card number: 16 digits. cvvRequired takes no part in it. */
public final class CardNumberInputRules extends InputRules {
    public CardNumberInputRules(PaymentFormBottomSheet sheet, boolean cvvRequired) {
        super("Informe os 16 dígitos do cartão", "\\d{4} \\d{4} \\d{4} \\d{4}");
    }
}
