/*
 * Requires the CPF as three dotted groups of three digits, a hyphen and two.
 */
package app.payment;

/** The buyer's CPF: 11 digits. */
public final class CpfInputRules extends InputRules {
    public CpfInputRules(PaymentFormBottomSheet sheet) {
        super("Informe o CPF", "\\d{3}\\.\\d{3}\\.\\d{3}-\\d{2}");
    }
}
