/*
 * Builds a bottom-sheet form for card data, cpf, birth date and a billing address, then attaches
 * masking, validation and prefill to it. onCreateDialog inflates the layout and looks up each
 * required view by id in a fixed order. If any view is absent it throws, naming the first missing
 * id's resource name; otherwise it stores the views in the binding field and makes its root the
 * dialog content. onStart runs after the dialog exists and reads that binding to attach listeners,
 * Compose content, input masks and validation rules, then fills or clears the address fields
 * depending on the current order's delivery method. The binding field is the state every later
 * method depends on; the other data comes from shared singletons for the order, client, customer,
 * address and app configuration.
 */
package app.payment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import checklisteners.IndexedCheckedChangeListener;
import clicklisteners.IndexedClickListener;
import com.afollestad.vvalidator.form.Form;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caltanor.core.AppConfig;
import com.caltanor.core.model.Customer;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.singletons.Client;
import com.caltanor.core.singletons.ClientAddresss;
import com.caltanor.core.singletons.CurrentOrder;
import config.AppearanceSettings;
import databinding.PaymentFormBinding;
import focuslisteners.IndexedFocusChangeListener;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import masks.MaskTextWatcher;
import support.ViewLookup;

/**
 * Extends BottomSheetDialogFragment, so the dialog created in onCreateDialog is a
 * BottomSheetDialog styled by getTheme().
 */
public class PaymentFormBottomSheet extends BottomSheetDialogFragment {
    public static final int STABILITY = 0;

    /**
     * Public and not initialized here, so it holds null until a caller assigns it; its function
     * type takes a string and the dialog fragment and returns Unit.
     */
    public Function2<? super String, ? super DialogFragment, Unit> resultCallback;

    /**
     * BottomSheetDialogFragment passes this style to the BottomSheetDialog it builds in
     * super.onCreateDialog, so it takes effect before any content is set on the sheet.
     */
    @Override
    public final int getTheme() {
        return com.caltanor.supergentilandia.R.style.AppBottomSheetDialogTheme;
    }

    /**
     * Null until onCreateDialog finds every required view; getBinding and everything run from
     * onStart onward dereference it, so touching it before a successful onCreateDialog gives a
     * NullPointerException.
     */
    public PaymentFormBinding binding;

    /**
     * Returns the field as it is, with no null check; callers rely on onCreateDialog having
     * already assigned it.
     */
    public final PaymentFormBinding getBinding() {
        return binding;
    }

    /**
     * Returns the sheet dialog with the inflated form as its content, or throws a
     * NullPointerException naming the first required view the layout lacks, in which case binding
     * is never assigned.
     */
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The superclass creates the dialog using getTheme(); the cast relies on
        // BottomSheetDialogFragment returning a BottomSheetDialog from this call.
        BottomSheetDialog bottomDialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        // Registered before the content is set; it fires later, when the dialog is shown, and is
        // built with this fragment and the index 1.
        bottomDialog.setOnShowListener(new IndexedShowListener(this, 1));

        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent and attachToRoot false, so the root comes back detached;
        // setContentView attaches it once every lookup has passed.
        View container = inflater.inflate(com.caltanor.supergentilandia.R.layout.online_payment_form_bottomsheet, null, false);
        // Every view of the layout is required; the id of the first missing one is reported.
        int i = com.caltanor.supergentilandia.R.id.addressInfoLayout;
        // Each lookup is nested inside the success of the one before it; the first null falls to
        // its matching else, which stores that view's id in i and skips every later lookup.
        LinearLayout addressInfoLayout = (LinearLayout) ViewLookup.findChildViewById(container, i);
        if (addressInfoLayout != null) {
            // The casts assume each id names a view of the declared class; a view of another class
            // throws ClassCastException here rather than the missing-view error below.
            TextView billingTitle = (TextView) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.billingTitle);
            if (billingTitle != null) {
                TextInputEditText birthDateEditText = (TextInputEditText) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.birthDateEditText);
                if (birthDateEditText != null) {
                    TextInputLayout birthDateText = (TextInputLayout) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.birthDateText);
                    if (birthDateText != null) {
                        ScrollView cardInfoScrollView = (ScrollView) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.cardInfoScrollView);
                        if (cardInfoScrollView != null) {
                            LinearLayout cardNumberContainer = (LinearLayout) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.cardNumberContainer);
                            if (cardNumberContainer != null) {
                                TextInputEditText cardNumberEditText = (TextInputEditText) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.cardNumberEditText);
                                if (cardNumberEditText != null) {
                                    TextInputLayout cardNumberText = (TextInputLayout) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.cardNumberText);
                                    if (cardNumberText != null) {
                                        TextInputEditText cepEditText = (TextInputEditText) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.cepEditText);
                                        if (cepEditText != null) {
                                            TextInputLayout cepText = (TextInputLayout) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.cepText);
                                            if (cepText != null) {
                                                TextInputEditText cityEditText = (TextInputEditText) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.cityEditText);
                                                if (cityEditText != null) {
                                                    LinearLayout cityStateContainer = (LinearLayout) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.cityStateContainer);
                                                    if (cityStateContainer != null) {
                                                        TextInputLayout cityText = (TextInputLayout) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.cityText);
                                                        if (cityText != null) {
                                                            TextInputEditText complementEditText = (TextInputEditText) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.complementEditText);
                                                            if (complementEditText != null) {
                                                                TextInputLayout complementText = (TextInputLayout) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.complementText);
                                                                if (complementText != null) {
                                                                    // composeView is required because onStart sets its
                                                                    // Compose content and setupFormValidation makes it
                                                                    // the form's submit target.
                                                                    ComposeView composeView = (ComposeView) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.composeView);
                                                                    if (composeView != null) {
                                                                        TextInputEditText cpfEditText = (TextInputEditText) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.cpfEditText);
                                                                        if (cpfEditText != null) {
                                                                            TextInputLayout cpfText = (TextInputLayout) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.cpfText);
                                                                            if (cpfText != null) {
                                                                                TextInputEditText cvvEditText = (TextInputEditText) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.cvvEditText);
                                                                                if (cvvEditText != null) {
                                                                                    TextInputLayout cvvText = (TextInputLayout) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.cvvText);
                                                                                    if (cvvText != null) {
                                                                                        LinearLayout expirationDateCvvContainer = (LinearLayout) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.expirationDateCvvContainer);
                                                                                        if (expirationDateCvvContainer != null) {
                                                                                            TextInputEditText expirationDateEditText = (TextInputEditText) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.expirationDateEditText);
                                                                                            if (expirationDateEditText != null) {
                                                                                                TextInputLayout expirationDateText = (TextInputLayout) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.expirationDateText);
                                                                                                if (expirationDateText != null) {
                                                                                                    // Containers such as this one are looked up only to
                                                                                                    // require that they exist; the binding constructor
                                                                                                    // further down receives the inputs and layouts but
                                                                                                    // not every container.
                                                                                                    LinearLayout nameContainer = (LinearLayout) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.nameContainer);
                                                                                                    if (nameContainer != null) {
                                                                                                        TextInputEditText nameEditText = (TextInputEditText) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.nameEditText);
                                                                                                        if (nameEditText != null) {
                                                                                                            TextInputLayout nameText = (TextInputLayout) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.nameText);
                                                                                                            if (nameText != null) {
                                                                                                                TextInputEditText neighborhoodEditText = (TextInputEditText) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.neighborhoodEditText);
                                                                                                                if (neighborhoodEditText != null) {
                                                                                                                    TextInputLayout neighborhoodText = (TextInputLayout) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.neighborhoodText);
                                                                                                                    if (neighborhoodText != null) {
                                                                                                                        LinearLayout numberComplementContainer = (LinearLayout) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.numberComplementContainer);
                                                                                                                        if (numberComplementContainer != null) {
                                                                                                                            TextInputEditText numberEditText = (TextInputEditText) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.numberEditText);
                                                                                                                            if (numberEditText != null) {
                                                                                                                                TextInputLayout numberText = (TextInputLayout) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.numberText);
                                                                                                                                if (numberText != null) {
                                                                                                                                    TextInputEditText referenceEditText = (TextInputEditText) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.referenceEditText);
                                                                                                                                    if (referenceEditText != null) {
                                                                                                                                        TextInputLayout referenceText = (TextInputLayout) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.referenceText);
                                                                                                                                        if (referenceText != null) {
                                                                                                                                            // refuseButton receives its click listener in
                                                                                                                                            // onStart, so it must be present before that runs.
                                                                                                                                            Button refuseButton = (Button) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.refuseButton);
                                                                                                                                            if (refuseButton != null) {
                                                                                                                                                TextInputEditText stateEditText = (TextInputEditText) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.stateEditText);
                                                                                                                                                if (stateEditText != null) {
                                                                                                                                                    TextInputLayout stateText = (TextInputLayout) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.stateText);
                                                                                                                                                    if (stateText != null) {
                                                                                                                                                        TextInputEditText streetEditText = (TextInputEditText) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.streetEditText);
                                                                                                                                                        if (streetEditText != null) {
                                                                                                                                                            TextInputLayout streetText = (TextInputLayout) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.streetText);
                                                                                                                                                            if (streetText != null) {
                                                                                                                                                                TextView subtitle = (TextView) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.subtitle);
                                                                                                                                                                if (subtitle != null) {
                                                                                                                                                                    // onStart hides switchButton for drive-thru orders
                                                                                                                                                                    // and otherwise gives it a checked-change listener.
                                                                                                                                                                    Switch switchButton = (Switch) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.switchButton);
                                                                                                                                                                    if (switchButton != null) {
                                                                                                                                                                        TextView title = (TextView) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.title);
                                                                                                                                                                        if (title != null) {
                                                                                                                                                                            // topContainer ends the chain; like billingTitle,
                                                                                                                                                                            // subtitle, title and several containers, it must
                                                                                                                                                                            // exist even though it is not handed to the binding.
                                                                                                                                                                            LinearLayout topContainer = (LinearLayout) ViewLookup.findChildViewById(container, com.caltanor.supergentilandia.R.id.topContainer);
                                                                                                                                                                            if (topContainer != null) {
                                                                                                                                                                                // Reached only when all lookups succeed. The root is
                                                                                                                                                                                // cast to ConstraintLayout, so the layout's root
                                                                                                                                                                                // element must be one, and the arguments must follow
                                                                                                                                                                                // the binding constructor's order exactly, since
                                                                                                                                                                                // many of them share a type and a swap would still
                                                                                                                                                                                // compile.
                                                                                                                                                                                binding = new PaymentFormBinding((ConstraintLayout) container, addressInfoLayout, birthDateEditText, birthDateText, cardInfoScrollView, cardNumberEditText, cardNumberText, cepEditText, cepText, cityEditText, cityText, complementEditText, composeView, cpfEditText, cpfText, cvvEditText, cvvText, expirationDateCvvContainer, expirationDateEditText, expirationDateText, nameEditText, nameText, neighborhoodEditText, neighborhoodText, numberEditText, referenceEditText, refuseButton, stateEditText, stateText, streetEditText, streetText, switchButton);
                                                                                                                                                                                // Makes the inflated form the sheet's content
                                                                                                                                                                                // through the binding's root view.
                                                                                                                                                                                bottomDialog.setContentView(getBinding().rootView);

                                                                                                                                                                                // binding is assigned only on this successful path.
                                                                                                                                                                                return bottomDialog;
                                                                                                                                                                            }
                                                                                                                                                                            // No else is needed at this depth because the
                                                                                                                                                                            // success branch returns; falling through means
                                                                                                                                                                            // topContainer was not found.
                                                                                                                                                                            i = com.caltanor.supergentilandia.R.id.topContainer;
                                                                                                                                                                        }
                                                                                                                                                                        else {
                                                                                                                                                                            // From here outward each else answers the lookup at
                                                                                                                                                                            // its own depth, so the branches read as the lookups
                                                                                                                                                                            // in reverse order.
                                                                                                                                                                            i = com.caltanor.supergentilandia.R.id.title;
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                    else {
                                                                                                                                                                        // switchButton is missing, so title and topContainer
                                                                                                                                                                        // are never checked.
                                                                                                                                                                        i = com.caltanor.supergentilandia.R.id.switchButton;
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                                else {
                                                                                                                                                                    i = com.caltanor.supergentilandia.R.id.subtitle;
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                i = com.caltanor.supergentilandia.R.id.streetText;
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                        else {
                                                                                                                                                         // An else sits at the same nesting depth as the
                                                                                                                                                         // lookup it answers; moving a lookup means moving
                                                                                                                                                         // its else with it, or the reported id will name the
                                                                                                                                                         // wrong view.
                                                                                                                                                         i = com.caltanor.supergentilandia.R.id.streetEditText;
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                    else {
                                                                                                                                                     i = com.caltanor.supergentilandia.R.id.stateText;
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                                else {
                                                                                                                                                 i = com.caltanor.supergentilandia.R.id.stateEditText;
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                            else{
                                                                                                                                             // refuseButton is missing; stateEditText and every
                                                                                                                                             // view after it are not looked up.
                                                                                                                                             i = com.caltanor.supergentilandia.R.id.refuseButton;
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                        else {
                                                                                                                                            i = com.caltanor.supergentilandia.R.id.referenceText;
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                    else{
                                                                                                                                     i = com.caltanor.supergentilandia.R.id.referenceEditText;
                                                                                                                                    }
                                                                                                                                }
                                                                                                                                else {
                                                                                                                                    i = com.caltanor.supergentilandia.R.id.numberText;
                                                                                                                                }
                                                                                                                            }
                                                                                                                            else{
                                                                                                                             i = com.caltanor.supergentilandia.R.id.numberEditText;
                                                                                                                            }
                                                                                                                        }
                                                                                                                        else{
                                                                                                                         // A missing container fails the dialog exactly as a
                                                                                                                         // missing input would.
                                                                                                                         i = com.caltanor.supergentilandia.R.id.numberComplementContainer;
                                                                                                                        }
                                                                                                                    }
                                                                                                                    else {
                                                                                                                        i = com.caltanor.supergentilandia.R.id.neighborhoodText;
                                                                                                                    }
                                                                                                                }
                                                                                                                else{
                                                                                                                 i = com.caltanor.supergentilandia.R.id.neighborhoodEditText;
                                                                                                                }
                                                                                                            }
                                                                                                            else{
                                                                                                             i = com.caltanor.supergentilandia.R.id.nameText;
                                                                                                            }
                                                                                                        }
                                                                                                        else{
                                                                                                         i = com.caltanor.supergentilandia.R.id.nameEditText;
                                                                                                        }
                                                                                                    }
                                                                                                    else{
                                                                                                     i = com.caltanor.supergentilandia.R.id.nameContainer;
                                                                                                    }
                                                                                                }
                                                                                                else {
                                                                                                    i = com.caltanor.supergentilandia.R.id.expirationDateText;
                                                                                                }
                                                                                            }
                                                                                            else{
                                                                                             i = com.caltanor.supergentilandia.R.id.expirationDateEditText;
                                                                                            }
                                                                                        }
                                                                                        else{
                                                                                         i = com.caltanor.supergentilandia.R.id.expirationDateCvvContainer;
                                                                                        }
                                                                                    }
                                                                                    else {
                                                                                        i = com.caltanor.supergentilandia.R.id.cvvText;
                                                                                    }
                                                                                }
                                                                                else{
                                                                                 i = com.caltanor.supergentilandia.R.id.cvvEditText;
                                                                                }
                                                                            }
                                                                            else {
                                                                                i = com.caltanor.supergentilandia.R.id.cpfText;
                                                                            }
                                                                        }
                                                                        else{
                                                                         i = com.caltanor.supergentilandia.R.id.cpfEditText;
                                                                        }
                                                                    }
                                                                    else{
                                                                     // composeView is missing; the cpf, cvv, expiration,
                                                                     // name, neighborhood, number, reference, refuse,
                                                                     // state, street, subtitle, switch, title and
                                                                     // top-container lookups are all skipped.
                                                                     i = com.caltanor.supergentilandia.R.id.composeView;
                                                                    }
                                                                }
                                                                else {
                                                                    i = com.caltanor.supergentilandia.R.id.complementText;
                                                                }
                                                            }
                                                            else{
                                                             i = com.caltanor.supergentilandia.R.id.complementEditText;
                                                            }
                                                        }
                                                        else{
                                                         i = com.caltanor.supergentilandia.R.id.cityText;
                                                        }
                                                    }
                                                    else{
                                                     i = com.caltanor.supergentilandia.R.id.cityStateContainer;
                                                    }
                                                }
                                                else{
                                                 i = com.caltanor.supergentilandia.R.id.cityEditText;
                                                }
                                            }
                                            else{
                                             i = com.caltanor.supergentilandia.R.id.cepText;
                                            }
                                        }
                                        else {
                                            i = com.caltanor.supergentilandia.R.id.cepEditText;
                                        }
                                    }
                                    else{
                                     i = com.caltanor.supergentilandia.R.id.cardNumberText;
                                    }
                                }
                                else{
                                 i = com.caltanor.supergentilandia.R.id.cardNumberEditText;
                                }
                            }
                            else{
                             // cardNumberContainer is missing, so the card number edit text lookup
                             // nested under it never runs.
                             i = com.caltanor.supergentilandia.R.id.cardNumberContainer;
                            }
                        }
                        else {
                            i = com.caltanor.supergentilandia.R.id.cardInfoScrollView;
                        }
                    }
                    else{
                        i = com.caltanor.supergentilandia.R.id.birthDateText;
                    }
                }
                else{
                    i = com.caltanor.supergentilandia.R.id.birthDateEditText;
                }
            }
            else{
             // Outermost else, for a missing billingTitle. If addressInfoLayout itself is missing,
             // no else runs and i keeps the addressInfoLayout id assigned before the chain.
             i = com.caltanor.supergentilandia.R.id.billingTitle;
            }
        }

        // getResourceName expands the numeric id into the full package:type/entry name; for a
        // missing title, for example, the name ends in id/title, which makes the message readable.
        String missingId = container.getResources().getResourceName(i);
        // Thrown out of onCreateDialog, so no dialog is returned and binding stays null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Runs after onCreateDialog in the fragment lifecycle, so binding is set here; it runs again
     * on every restart of the fragment and repeats all the setup below.
     */
    @Override
    public final void onStart() {
        // DialogFragment.onStart shows the dialog, so the views below are configured while the
        // sheet is already showing.
        super.onStart();

        // The click listener is built with this fragment and the index 10.
        getBinding().refuseButton.setOnClickListener(new IndexedClickListener(this, 10));

        // Null when the current order has no delivery method; a null value takes the else branch
        // below.
        DeliveryMethod deliveryMethod = CurrentOrder.Companion.getInstance().getDeliveryMethod();
        // Drive-thru orders get no switch; instead the address section is emptied and forced
        // visible.
        if (deliveryMethod != null && deliveryMethod.isDrivethru()) {
            Switch switchButton = getBinding().switchButton;
            // GONE also releases the switch's space in the layout, which INVISIBLE would keep.
            switchButton.setVisibility(View.GONE);

            // On a first start no mask is attached yet, so this clear runs before setupInputMasks
            // adds the cep watcher.
            clearAddressFields();
            LinearLayout linearLayout = getBinding().addressInfoLayout;
            // Made visible only after the clear, so the section does not appear with old address
            // text.
            linearLayout.setVisibility(View.VISIBLE);
        }
        else {
            // Also taken when deliveryMethod is null; the switch keeps its layout visibility and
            // gets a listener built with this fragment and index 2.
            getBinding().switchButton.setOnCheckedChangeListener(new IndexedCheckedChangeListener(this, 2));
        }

        // The content is produced by PaymentFormContent, which receives this fragment; the same
        // composeView becomes the submit target in setupFormValidation.
        getBinding().composeView.setContent(ComposableLambdaKt.composableLambdaInstance(-1073904884, true, new PaymentFormContent(this)));

        // Masks are attached before the prefill below, so text written by fillAddressFields passes
        // through the cep watcher.
        setupInputMasks();
        // Runs after the masks are in place and reads the cvv setting from AppConfig at this
        // moment.
        setupFormValidation();

        // Read again from the singleton rather than reusing the earlier local value.
        DeliveryMethod currentDeliveryMethod = CurrentOrder.Companion.getInstance().getDeliveryMethod();
        // Prefill happens only for a known method that is not drive-thru; a null method neither
        // clears nor fills the address fields, so they keep whatever text they already hold.
        if(currentDeliveryMethod != null && !currentDeliveryMethod.isDrivethru()) {
            fillAddressFields();
        }
    }

    /**
     * Pairs each masked field with a MaskTextWatcher and a DigitsKeyListener. The listener accepts
     * the digits plus that mask's own separators, so the mask can insert them while other typed
     * characters are rejected; cpf and birth date are prefilled only after their watcher is
     * attached.
     */
    public void setupInputMasks() {
        // The pattern has four bracketed groups of four 0 slots separated by spaces, sixteen slots
        // in all; the watcher receives the same edit text it is attached to.
        getBinding().cardNumberEditText.addTextChangedListener(new MaskTextWatcher("[0000] [0000] [0000] [0000]", EmptyList.INSTANCE, 1, getBinding().cardNumberEditText));
        // Space is accepted alongside the digits because the pattern places spaces between its
        // groups; any other character is rejected by the key listener.
        getBinding().cardNumberEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789 "));

        // Two slots, a slash and two more slots, four digits in all.
        getBinding().expirationDateEditText.addTextChangedListener(new MaskTextWatcher("[00]/[00]", EmptyList.INSTANCE, 1, getBinding().expirationDateEditText));
        // The slash is accepted so the pattern's separator can appear; space is accepted here as
        // well.
        getBinding().expirationDateEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789 /"));

        // Groups of 3, 3, 3 and 2 slots, eleven digits in all, separated by two dots and a dash.
        getBinding().cpfEditText.addTextChangedListener(new MaskTextWatcher("[000].[000].[000]-[00]", EmptyList.INSTANCE, 1, getBinding().cpfEditText));
        // Accepts the dot and dash used by the pattern, plus space.
        getBinding().cpfEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789 -."));
        // Set after the watcher is added, so the stored value reaches the watcher as a text
        // change; TextView.setText treats a null value as empty text.
        getBinding().cpfEditText.setText(Client.Companion.getInstance().getCpf());

        // Two, two and four slots separated by slashes, eight digits in all.
        getBinding().birthDateEditText.addTextChangedListener(new MaskTextWatcher("[00]/[00]/[0000]", EmptyList.INSTANCE, 1, getBinding().birthDateEditText));
        getBinding().birthDateEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789 /"));
        // Prefilled from the current customer after its watcher is attached, for the same reason
        // as cpf.
        getBinding().birthDateEditText.setText(Customer.Companion.getCurrentCustomer().getBirthDate());

        // Five slots, a dash and three slots, eight digits in all.
        getBinding().cepEditText.addTextChangedListener(new MaskTextWatcher("[00000]-[000]", EmptyList.INSTANCE, 1, getBinding().cepEditText));
        getBinding().cepEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789 -"));
        // cep is the only masked field that also gets a focus listener, built with this fragment
        // and index 3.
        getBinding().cepEditText.setOnFocusChangeListener(new IndexedFocusChangeListener(this, 3));
    }

    /**
     * Reads the cvv-required flag once, then passes a function that receives a Form and registers
     * one rule object for each field, each built with this fragment.
     */
    public void setupFormValidation() {
        AppearanceSettings applicationAppearance = AppConfig.Companion.getInstance().appearance;
        // Captured by the anonymous function below and passed into the rule objects, so they hold
        // the value read when setupFormValidation ran.
        boolean isCVVRequired = applicationAppearance.cvvRequired;

        // The function given here casts its single argument to Form, configures that form and
        // returns Unit.
        b1.m_2.e(this, new Function1() {
            @Override
            public Object invoke(Object o) {
                // The cast throws ClassCastException if the argument is anything other than a
                // Form.
                Form form = (Form) o;

                TextInputEditText nameEditText = PaymentFormBottomSheet.this.getBinding().nameEditText;

                // Every field is registered the same way: its edit text, then null and false, then
                // its rule object; the two middle arguments are identical for all thirteen
                // registered fields.
                form.input(nameEditText, null, false, new NameInputRules(PaymentFormBottomSheet.this));

                TextInputEditText cardNumberEditText = PaymentFormBottomSheet.this.getBinding().cardNumberEditText;

                // Card number and cvv are the only rules that receive isCVVRequired; every other
                // rule object gets only the fragment.
                form.input(cardNumberEditText, null, false, new CardNumberInputRules(PaymentFormBottomSheet.this, isCVVRequired));

                TextInputEditText expirationDateEditText = PaymentFormBottomSheet.this.getBinding().expirationDateEditText;

                form.input(expirationDateEditText, null, false, new ExpirationDateInputRules(PaymentFormBottomSheet.this));

                TextInputEditText cvvEditText = PaymentFormBottomSheet.this.getBinding().cvvEditText;

                // Receives the same flag as the card number rule, so both rules use one
                // configuration value.
                form.input(cvvEditText, null, false, new CvvInputRules(PaymentFormBottomSheet.this, isCVVRequired));

                TextInputEditText cpfEditText = PaymentFormBottomSheet.this.getBinding().cpfEditText;

                form.input(cpfEditText, null, false, new CpfInputRules(PaymentFormBottomSheet.this));

                TextInputEditText birthDateEditText = PaymentFormBottomSheet.this.getBinding().birthDateEditText;

                form.input(birthDateEditText, null, false, new BirthDateInputRules(PaymentFormBottomSheet.this));

                TextInputEditText cepEditText = PaymentFormBottomSheet.this.getBinding().cepEditText;

                // The address registrations start here and run through state; complementEditText
                // is the only address field given no rule.
                form.input(cepEditText, null, false, new CepInputRules(PaymentFormBottomSheet.this));

                TextInputEditText streetEditText = PaymentFormBottomSheet.this.getBinding().streetEditText;

                form.input(streetEditText, null, false, new StreetInputRules(PaymentFormBottomSheet.this));

                TextInputEditText numberEditText = PaymentFormBottomSheet.this.getBinding().numberEditText;

                form.input(numberEditText, null, false, new NumberInputRules(PaymentFormBottomSheet.this));

                // The local name differs from the binding field, but it is the same
                // referenceEditText that fillAddressFields writes.
                TextInputEditText referenceSpotEditText = PaymentFormBottomSheet.this.getBinding().referenceEditText;

                form.input(referenceSpotEditText, null, false, new ReferenceInputRules(PaymentFormBottomSheet.this));

                TextInputEditText neighborhoodEditText = PaymentFormBottomSheet.this.getBinding().neighborhoodEditText;

                form.input(neighborhoodEditText, null, false, new NeighborhoodInputRules(PaymentFormBottomSheet.this));

                TextInputEditText cityEditText = PaymentFormBottomSheet.this.getBinding().cityEditText;

                form.input(cityEditText, null, false, new CityInputRules(PaymentFormBottomSheet.this));

                TextInputEditText stateEditText = PaymentFormBottomSheet.this.getBinding().stateEditText;

                form.input(stateEditText, null, false, new StateInputRules(PaymentFormBottomSheet.this));

                // Typed as a plain View because only setOnClickListener is needed on it.
                View composeView = PaymentFormBottomSheet.this.getBinding().composeView;

                // Tapping the compose area submits the form.
                composeView.setOnClickListener(new e5.a(form, new FormSubmitHandler(PaymentFormBottomSheet.this)));

                // The Kotlin function type requires a return value; Unit carries no data.
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Copies the eight address values from the ClientAddresss singleton into the form, fetching
     * the instance once for each field; onStart calls it only for a known method that is not
     * drive-thru.
     */
    public final void fillAddressFields() {
        // cep is written first; because onStart attached its mask earlier, the stored value passes
        // through the cep watcher as it is set.
        getBinding().cepEditText.setText(ClientAddresss.Companion.getInstance().getCep());
        getBinding().streetEditText.setText(ClientAddresss.Companion.getInstance().getStreet());
        getBinding().numberEditText.setText(ClientAddresss.Companion.getInstance().getNumber());
        // complement is filled like the others even though setupFormValidation registers no rule
        // for it.
        getBinding().complementEditText.setText(ClientAddresss.Companion.getInstance().getComplement());
        getBinding().referenceEditText.setText(ClientAddresss.Companion.getInstance().getReferenceSpot());
        getBinding().neighborhoodEditText.setText(ClientAddresss.Companion.getInstance().getNeighborhood());
        getBinding().cityEditText.setText(ClientAddresss.Companion.getInstance().getCity());
        getBinding().stateEditText.setText(ClientAddresss.Companion.getInstance().getState());
    }

    /**
     * Empties the same eight fields that fillAddressFields writes and leaves card, cpf and birth
     * date untouched; onStart uses it for drive-thru orders.
     */
    public final void clearAddressFields() {
        // Empty strings rather than null; each setText still notifies any watchers already
        // attached to the field.
        getBinding().cepEditText.setText("");
        getBinding().streetEditText.setText("");
        getBinding().numberEditText.setText("");
        getBinding().complementEditText.setText("");
        getBinding().referenceEditText.setText("");
        getBinding().neighborhoodEditText.setText("");
        getBinding().cityEditText.setText("");
        getBinding().stateEditText.setText("");
    }
}
