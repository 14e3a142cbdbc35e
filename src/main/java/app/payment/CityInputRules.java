/*
 * Requires the city filled; with no pattern, any text passes.
 */
package app.payment;

/** The city: filled. */
public final class CityInputRules extends InputRules {
    public CityInputRules(PaymentFormBottomSheet sheet) {
        super("Informe a cidade", null);
    }
}
