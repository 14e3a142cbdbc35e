package com.afollestad.vvalidator.field.input;

import android.util.Patterns;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for vvalidator's InputField: checks on an EditText's text, each with a message that
 * description() sets for the check added last.
 */
public final class InputField {
    private final EditText view;
    private final boolean optional;
    private final List<Predicate<String>> checks = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();

    public InputField(EditText view, boolean optional) {
        this.view = view;
        this.optional = optional;
    }

    public InputField isNotEmpty() {
        return check(text -> !text.isEmpty(), "Campo obrigatório");
    }

    public InputField isEmail() {
        return check(text -> Patterns.EMAIL_ADDRESS.matcher(text).matches(), "E-mail inválido");
    }

    public InputField matches(String regex) {
        return check(text -> text.matches(regex), "Formato inválido");
    }

    public InputField description(String message) {
        messages.set(messages.size() - 1, message);
        return this;
    }

    private InputField check(Predicate<String> check, String message) {
        checks.add(check);
        messages.add(message);
        return this;
    }

    /** Shows the first failing check's message on the view, or clears it; true when all pass. */
    public boolean validate() {
        String text = String.valueOf(view.getText());
        for (int i = 0; i < checks.size() && !(optional && text.isEmpty()); i++) {
            if (!checks.get(i).test(text)) {
                view.setError(messages.get(i));
                return false;
            }
        }
        view.setError(null);
        return true;
    }
}
