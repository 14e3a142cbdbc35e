/*
 * Requires the CEP, shaped as five digits, a hyphen and three digits.
 */
package app.payment;

/** The CEP: 8 digits. */
public final class CepInputRules extends InputRules {
    public CepInputRules(PaymentFormBottomSheet sheet) {
        super("Informe o CEP", "\\d{5}-\\d{3}");
    }
}
