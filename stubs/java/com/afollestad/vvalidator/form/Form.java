package com.afollestad.vvalidator.form;

import android.widget.EditText;

import com.afollestad.vvalidator.ValidationContainer;
import com.afollestad.vvalidator.field.input.InputField;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for vvalidator's Form: input fields with their rules, checked together by validate(),
 * which shows each failing rule's message on its field.
 */
public final class Form {
    public final ValidationContainer container;
    private final List<InputField> fields = new ArrayList<>();

    public Form(ValidationContainer container) {
        this.container = container;
    }

    /** Adds an input field; rules registers its checks. An optional field passes when empty. */
    public void input(EditText view, String name, boolean optional, Function1<? super InputField, ?> rules) {
        InputField field = new InputField(view, optional);
        rules.invoke(field);
        fields.add(field);
    }

    public void input(int id, String name, boolean optional, Function1<? super InputField, ?> rules) {
        input((EditText) container.findViewById(id), name, optional, rules);
    }

    /** A click on the view validates the form and, when every field passes, runs onSubmit. */
    public void submitWith(int id, Function1<? super Form, ?> onSubmit) {
        container.findViewById(id).setOnClickListener(new e5.a(this, onSubmit));
    }

    public boolean validate() {
        boolean valid = true;
        for (InputField field : fields) {
            valid &= field.validate();
        }
        return valid;
    }

    public void destroy() {
        fields.clear();
    }
}
