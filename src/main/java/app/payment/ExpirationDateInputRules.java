package app.payment;

/** The expiry: MM/YY with a month from 01 to 12. */
public final class ExpirationDateInputRules extends InputRules {
    public ExpirationDateInputRules(PaymentFormBottomSheet sheet) {
        super("Informe a validade (MM/AA)", "(0[1-9]|1[0-2])/\\d{2}");
    }
}
