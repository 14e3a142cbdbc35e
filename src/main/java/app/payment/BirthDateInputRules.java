package app.payment;

/** The buyer's birth date: a complete dd/mm/yyyy. */
public final class BirthDateInputRules extends InputRules {
    public BirthDateInputRules(PaymentFormBottomSheet sheet) {
        super("Informe a data de nascimento", "\\d{2}/\\d{2}/\\d{4}");
    }
}
