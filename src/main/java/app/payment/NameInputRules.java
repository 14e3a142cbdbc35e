package app.payment;

/** The card holder's name: filled. */
public final class NameInputRules extends InputRules {
    public NameInputRules(PaymentFormBottomSheet sheet) {
        super("Informe o nome impresso no cartão", null);
    }
}
