package app.payment;

import com.afollestad.vvalidator.field.input.InputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Rules of one payment form field: filled and, with a pattern, matching it, else the message shows
 * on the field. With no message the field takes anything.
 */
public class InputRules extends Lambda implements Function1 {
    private final String message;
    private final String pattern;

    InputRules(String message, String pattern) {
        super(1);
        this.message = message;
        this.pattern = pattern;
    }

    @Override
    public final Object invoke(Object object) {
        InputField field = (InputField) object;
        if (message != null) {
            field.isNotEmpty().description(message);
            if (pattern != null) {
                field.matches(pattern).description(message);
            }
        }
        return Unit.INSTANCE;
    }
}
