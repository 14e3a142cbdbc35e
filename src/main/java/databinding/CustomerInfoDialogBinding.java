/*
 * Holds the views of the customer data dialog that its code reaches, each passed in once through
 * the constructor and kept in a final field.
 */
package databinding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of caltanor_customer_info_dialog that the customer dialog uses. */
public final class CustomerInfoDialogBinding {
    public final ConstraintLayout rootView;
    public final TextInputEditText birthDateEditText;
    public final Button cancelButton;
    public final TextInputEditText documentEditText;
    /**
     * The layout around the document field is kept as well as the field itself, so the wrapper can
     * be reached and not just the text.
     */
    public final TextInputLayout documentTextInputLayout;
    public final TextInputEditText emailEditText;
    public final TextInputEditText nameEditText;
    public final TextInputEditText phoneEditText;

    /**
     * Most arguments share a type, so passing two edit fields in swapped order still compiles but
     * binds each name to the wrong view.
     */
    public CustomerInfoDialogBinding(ConstraintLayout rootView, TextInputEditText birthDateEditText, Button cancelButton,
                                     TextInputEditText documentEditText, TextInputLayout documentTextInputLayout,
                                     TextInputEditText emailEditText, TextInputEditText nameEditText,
                                     TextInputEditText phoneEditText) {
        this.rootView = rootView;
        this.birthDateEditText = birthDateEditText;
        this.cancelButton = cancelButton;
        this.documentEditText = documentEditText;
        this.documentTextInputLayout = documentTextInputLayout;
        this.emailEditText = emailEditText;
        this.nameEditText = nameEditText;
        this.phoneEditText = phoneEditText;
    }
}
