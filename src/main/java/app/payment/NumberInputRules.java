/*
 * Requires the address number filled; any text passes, digits or not.
 */
package app.payment;

/** The address number: filled. */
public final class NumberInputRules extends InputRules {
    public NumberInputRules(PaymentFormBottomSheet sheet) {
        super("Informe o número", null);
    }
}
