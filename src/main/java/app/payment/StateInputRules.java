/*
 * Requires the state filled; with no pattern, any text passes.
 */
package app.payment;

/** The state: filled. */
public final class StateInputRules extends InputRules {
    public StateInputRules(PaymentFormBottomSheet sheet) {
        super("Informe o estado", null);
    }
}
