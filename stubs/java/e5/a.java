package e5;

import android.view.View;

import com.afollestad.vvalidator.form.Form;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for vvalidator's submit click listener, under the name the callers use: a click
 * validates the form and runs the handler only when every field passes.
 */
public final class a implements View.OnClickListener {
    private final Form form;
    private final Function1<? super Form, ?> onSubmit;

    public a(Form form, Function1<? super Form, ?> onSubmit) {
        this.form = form;
        this.onSubmit = onSubmit;
    }

    @Override
    public void onClick(View view) {
        if (form.validate()) {
            onSubmit.invoke(form);
        }
    }
}
