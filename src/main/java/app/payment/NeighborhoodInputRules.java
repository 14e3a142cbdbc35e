/*
 * Requires the neighborhood filled; with no pattern, any text passes.
 */
package app.payment;

/** The neighborhood: filled. */
public final class NeighborhoodInputRules extends InputRules {
    public NeighborhoodInputRules(PaymentFormBottomSheet sheet) {
        super("Informe o bairro", null);
    }
}
