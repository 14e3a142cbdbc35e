/*
 * Requires a reference spot filled; with no pattern, any text passes.
 */
package app.payment;

/** The reference spot: filled. */
public final class ReferenceInputRules extends InputRules {
    public ReferenceInputRules(PaymentFormBottomSheet sheet) {
        super("Informe um ponto de referência", null);
    }
}
