/*
 * Requires the street filled; with no pattern, any text passes.
 */
package app.payment;

/** The street: filled. */
public final class StreetInputRules extends InputRules {
    public StreetInputRules(PaymentFormBottomSheet sheet) {
        super("Informe a rua", null);
    }
}
