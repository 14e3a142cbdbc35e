package b1;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.afollestad.vvalidator.ValidationContainer;
import com.afollestad.vvalidator.form.Form;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for vvalidator's form builder for a dialog fragment, under the name the callers use:
 * e(fragment, builder) makes a form over the fragment's dialog and lets builder fill it.
 */
public final class m_2 {
    public static Form e(DialogFragment fragment, Function1<? super Form, ?> builder) {
        Form form = new Form(new ValidationContainer() {
            @Override
            public View findViewById(int id) {
                return fragment.getDialog().findViewById(id);
            }
        });
        builder.invoke(form);
        return form;
    }
}
