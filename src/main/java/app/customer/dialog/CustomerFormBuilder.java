package app.customer.dialog;

import com.afollestad.vvalidator.form.Form;
import com.caltanor.supergentilandia.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The customer dialog's rules: every field filled; the document a complete CPF or CNPJ, the phone
 * and birth date complete for their masks, the email an email address. The confirm button submits
 * through the form, so the customer is saved only when every rule passes.
 */
public final class CustomerFormBuilder extends Lambda implements Function1 {
    public final CustomerInfoDialog dialog;

    public CustomerFormBuilder(CustomerInfoDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object object) {
        Form form = (Form) object;
        form.input(R.id.documentEditText, null, false, field -> field.isNotEmpty().description("Informe o documento")
                .matches("\\d{3}\\.\\d{3}\\.\\d{3}-\\d{2}|\\d{2}\\.\\d{3}\\.\\d{3}/\\d{4}-\\d{2}")
                .description("Documento incompleto"));
        form.input(R.id.phoneEditText, null, false, field -> field.isNotEmpty().description("Informe o telefone")
                .matches("\\(\\d{2}\\) \\d \\d{4}-\\d{4}").description("Telefone incompleto"));
        form.input(R.id.nameEditText, null, false, field -> field.isNotEmpty().description("Informe o nome"));
        form.input(R.id.emailEditText, null, false, field -> field.isNotEmpty().description("Informe o e-mail")
                .isEmail().description("E-mail inválido"));
        form.input(R.id.birthDateEditText, null, false, field -> field.isNotEmpty()
                .description("Informe a data de nascimento").matches("\\d{2}/\\d{2}/\\d{4}").description("Data incompleta"));
        form.submitWith(R.id.confirmButton, submitted -> {
            CustomerInfoDialog.saveCustomer(dialog);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
