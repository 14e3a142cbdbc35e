/*
 * Receives every view of the payment sheet's layout in the constructor but keeps only the fields,
 * buttons, switch, containers and Compose host that its code uses. The input layouts, the card
 * scroll view and the expiry and CVV container are accepted and dropped.
 */
package databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of online_payment_form_bottomsheet, of which the payment form keeps those it uses. */
public final class PaymentFormBinding {
    public final ConstraintLayout rootView;
    /**
     * This container of the address fields is kept apart from them, so the whole block can be
     * reached as one view.
     */
    public final LinearLayout addressInfoLayout;
    public final TextInputEditText birthDateEditText;
    public final TextInputEditText cardNumberEditText;
    public final TextInputEditText cepEditText;
    public final TextInputEditText cityEditText;
    public final TextInputEditText complementEditText;
    /**
     * A Compose host placed inside the view-based layout.
     */
    public final ComposeView composeView;
    public final TextInputEditText cpfEditText;
    public final TextInputEditText cvvEditText;
    public final TextInputEditText expirationDateEditText;
    public final TextInputEditText nameEditText;
    public final TextInputEditText neighborhoodEditText;
    public final TextInputEditText numberEditText;
    public final TextInputEditText referenceEditText;
    public final Button refuseButton;
    public final TextInputEditText stateEditText;
    public final TextInputEditText streetEditText;
    /**
     * This is the platform android.widget.Switch.
     */
    public final Switch switchButton;

    /**
     * After rootView, the parameters run in alphabetical order of name, so callers must follow
     * that order. Many parameters share a type, which means a swap compiles without warning.
     * Number, reference and complement are the only edit fields here that come with no input
     * layout parameter.
     */
    public PaymentFormBinding(ConstraintLayout rootView, LinearLayout addressInfoLayout,
            TextInputEditText birthDateEditText, TextInputLayout birthDateText,
            ScrollView cardInfoScrollView, TextInputEditText cardNumberEditText,
            TextInputLayout cardNumberText, TextInputEditText cepEditText, TextInputLayout cepText,
            TextInputEditText cityEditText, TextInputLayout cityText, TextInputEditText complementEditText,
            ComposeView composeView, TextInputEditText cpfEditText, TextInputLayout cpfText,
            TextInputEditText cvvEditText, TextInputLayout cvvText, LinearLayout expirationDateCvvContainer,
            TextInputEditText expirationDateEditText, TextInputLayout expirationDateText,
            TextInputEditText nameEditText, TextInputLayout nameText, TextInputEditText neighborhoodEditText,
            TextInputLayout neighborhoodText, TextInputEditText numberEditText,
            TextInputEditText referenceEditText, Button refuseButton, TextInputEditText stateEditText,
            TextInputLayout stateText, TextInputEditText streetEditText, TextInputLayout streetText,
            Switch switchButton) {
        this.rootView = rootView;
        this.addressInfoLayout = addressInfoLayout;
        this.birthDateEditText = birthDateEditText;
        this.cardNumberEditText = cardNumberEditText;
        this.cepEditText = cepEditText;
        this.cityEditText = cityEditText;
        this.complementEditText = complementEditText;
        this.composeView = composeView;
        this.cpfEditText = cpfEditText;
        this.cvvEditText = cvvEditText;
        this.expirationDateEditText = expirationDateEditText;
        this.nameEditText = nameEditText;
        this.neighborhoodEditText = neighborhoodEditText;
        this.numberEditText = numberEditText;
        this.referenceEditText = referenceEditText;
        this.refuseButton = refuseButton;
        this.stateEditText = stateEditText;
        this.streetEditText = streetEditText;
        this.switchButton = switchButton;
    }
}
