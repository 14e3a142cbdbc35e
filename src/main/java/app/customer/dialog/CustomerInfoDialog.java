/*
 * Shows a dialog that collects a customer's document, phone, name, email and birth date, fills it
 * from a known or looked-up customer, and saves the edits through the customer API. onCreate binds
 * the views, installs input masks and the validation form, then calls loadCustomer, whose callback
 * stores the result in currentCustomer and fills four of the fields. saveCustomer copies the
 * fields back into currentCustomer and either sends an update or passes a RetrySaveCallback to
 * loadCustomer. CustomerSaveCallback then hands a saved customer to onConfirmed and closes the
 * dialog. saveCustomer needs both binding and currentCustomer set, so it depends on onCreate and
 * on a finished load.
 */
package app.customer.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import api.ApiClient;

import base.CustomerConfirmedCallback;

import com.afollestad.vvalidator.DestroyLifecycleObserver;
import com.afollestad.vvalidator.form.Form;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caltanor.core.model.Customer;
import com.caltanor.core.singletons.Cart;
import com.caltanor.core.singletons.CurrentOrder;
import com.caltanor.supergentilandia.R;

import databinding.CustomerInfoDialogBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import listeners.ClickDispatcher;

import masks.MaskTextWatcher;

import network.CustomerApi;

import services.CustomerService;

import support.ViewLookup;

import ui.ViewUtils;

import utils.StringUtils;

/**
 * The dialog is built against the FragmentActivity passed in. That same activity is reused for the
 * loading indicator, the validation container, the form's lifecycle observer and the error alert,
 * so one dialog instance belongs to one activity.
 */
public final class CustomerInfoDialog
extends Dialog {
    public static final int CLASS_INIT;
    /**
     * Set once in onCreate, after every required view is found. Every other method reads it
     * through a null check that throws UninitializedPropertyAccessException naming the field, so
     * nothing here may run before onCreate.
     */
    public CustomerInfoDialogBinding binding;
    /**
     * The customer being edited. In this file only the load callback created in onCreate assigns
     * it, and saveCustomer writes the form values into this same object before sending it.
     */
    public Customer currentCustomer;
    public final FragmentActivity activityContext;
    /**
     * Receives the customer returned by a successful save, just before CustomerSaveCallback
     * dismisses the dialog.
     */
    public final Function1<Customer, Unit> onConfirmed;

    static {
        CLASS_INIT = 0;
    }

    /**
     * The activity serves as the Dialog superclass context and is also kept for the later calls
     * listed above.
     */
    public CustomerInfoDialog(FragmentActivity activityContext, CustomerConfirmedCallback onConfirmed) {
        super(activityContext);
        this.activityContext = activityContext;
        this.onConfirmed = onConfirmed;
    }

    /**
     * Static entry point that takes the dialog explicitly. The form is copied field by field into
     * currentCustomer and nothing is validated here, so any checks must pass before this is
     * called. Throws UninitializedPropertyAccessException if currentCustomer or binding is still
     * unset, for example when no load callback has run yet.
     */
    public static final void saveCustomer(CustomerInfoDialog dialog) {
        Customer customer = dialog.currentCustomer;
        if (customer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentCustomer");
            throw null;
        }
        CustomerInfoDialogBinding binding = dialog.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Document and phone pass through StringUtils.onlyDigits before they are stored. Name,
        // email and birth date are stored as the field text, so the birth date keeps whatever
        // separators its mask inserted.
        customer.setDocument(StringUtils.onlyDigits(String.valueOf(binding.documentEditText.getText())));
        customer = dialog.currentCustomer;
        if (customer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentCustomer");
            throw null;
        }
        binding = dialog.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        customer.updatePhoneNumber(StringUtils.onlyDigits(String.valueOf(binding.phoneEditText.getText())));
        customer = dialog.currentCustomer;
        if (customer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentCustomer");
            throw null;
        }
        binding = dialog.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        customer.setName(String.valueOf(binding.nameEditText.getText()));
        customer = dialog.currentCustomer;
        if (customer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentCustomer");
            throw null;
        }
        binding = dialog.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        customer.setEmail(String.valueOf(binding.emailEditText.getText()));
        customer = dialog.currentCustomer;
        if (customer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentCustomer");
            throw null;
        }
        binding = dialog.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The load callback never fills this field, so the stored birth date is only what the user
        // typed in this dialog.
        customer.setBirthDate(String.valueOf(binding.birthDateEditText.getText()));
        customer = dialog.currentCustomer;
        if (customer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentCustomer");
            throw null;
        }
        // The id is read after the form values are copied. The branch below therefore depends only
        // on whether the customer object already carried an id.
        Number id = customer.getId();
        // Stays null unless the update branch runs. The check below uses it to run the lookup
        // branch only when no update was started, so exactly one of the two paths fires.
        Unit result = null;
        FragmentActivity activityContext = dialog.activityContext;
        // A customer with an id is updated directly; otherwise it is looked up by document first.
        if (id != null) {
            // The indicator stays up until CustomerSaveCallback dismisses ViewUtils.loadingDialog
            // when the response arrives, whether the save succeeded or not.
            ViewUtils.showLoading(activityContext);
            CustomerApi customerApi = ApiClient.instance.getCustomerApi();
            Customer current = dialog.currentCustomer;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentCustomer");
                throw null;
            }
            // CustomerSaveCallback receives either the saved customer or, when that is null, an
            // error text.
            customerApi.updateCustomer(current, new CustomerSaveCallback(dialog));
            result = Unit.INSTANCE;
        }
        if (result == null) {
            ViewUtils.showLoading(activityContext);
            // With no id, loadCustomer is asked for a customer. It either returns the global
            // current customer or looks one up by the document in the form, and the result goes to
            // RetrySaveCallback.
            dialog.loadCustomer(new RetrySaveCallback(dialog));
        }
    }

    /**
     * Delivers a customer to callback in one of two ways. When the global current customer already
     * has a non-empty document and an id, callback runs immediately, on the caller's thread, with
     * that object. Otherwise the document typed in the form, reduced to digits, goes to
     * CustomerService.findByDocument. CustomerLookupHandler, which holds the global customer, the
     * callback and this dialog, handles the answer. The lookup branch reads binding, so onCreate
     * must have run.
     */
    public final void loadCustomer(Function1<? super Customer, Unit> callback) {
        Customer customer = Customer.Companion.getCurrentCustomer();
        // Both conditions are needed. A customer with a document but no id, or with an id but an
        // empty document, still goes through the lookup.
        if (customer.getDocument().length() > 0 && customer.getId() != null) {
            callback.invoke(customer);
        } else {
            CustomerInfoDialogBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            String document = StringUtils.onlyDigits(String.valueOf(binding.documentEditText.getText()));
            CustomerLookupHandler lookupHandler = new CustomerLookupHandler(customer, callback, this);
            CustomerService.findByDocument(document, new LookupCallbackAdapter(lookupHandler));
        }
    }

    /**
     * Builds the view binding by hand, installs the masks, validation and cancel listener, then
     * starts the customer load. The order matters: binding is assigned first because everything
     * after reads it, and the watchers are attached before the load callback writes into their
     * fields.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = this.getLayoutInflater().inflate(R.layout.caltanor_customer_info_dialog, null, false);
        // missingId always holds the id of the view about to be looked up, so when a lookup
        // returns null the exception at the end names that exact view. Example: if confirmButton
        // is absent, missingId is R.id.confirmButton when the nested checks fall through.
        int missingId = R.id.birthDateEditText;
        // Views are searched in a fixed order, and each later lookup is reached only when all
        // earlier ones succeeded.
        TextInputEditText birthDateEditText = (TextInputEditText) ViewLookup.findChildViewById(view, R.id.birthDateEditText);
        if (birthDateEditText != null) {
            missingId = R.id.birthDateTextInputLayout;
            TextInputLayout birthDateTextInputLayout = (TextInputLayout) ViewLookup.findChildViewById(view, R.id.birthDateTextInputLayout);
            if (birthDateTextInputLayout != null) {
                missingId = R.id.buttonsContainer;
                LinearLayout buttonsContainer = (LinearLayout) ViewLookup.findChildViewById(view, R.id.buttonsContainer);
                if (buttonsContainer != null) {
                    missingId = R.id.cancelButton;
                    Button cancelButton = (Button) ViewLookup.findChildViewById(view, R.id.cancelButton);
                    if (cancelButton != null) {
                        missingId = R.id.confirmButton;
                        Button confirmButton = (Button) ViewLookup.findChildViewById(view, R.id.confirmButton);
                        if (confirmButton != null) {
                            missingId = R.id.documentEditText;
                            TextInputEditText documentEditText = (TextInputEditText) ViewLookup.findChildViewById(view, R.id.documentEditText);
                            if (documentEditText != null) {
                                missingId = R.id.documentTextInputLayout;
                                TextInputLayout documentTextInputLayout = (TextInputLayout) ViewLookup.findChildViewById(view, R.id.documentTextInputLayout);
                                if (documentTextInputLayout != null) {
                                    missingId = R.id.emailEditText;
                                    TextInputEditText emailEditText = (TextInputEditText) ViewLookup.findChildViewById(view, R.id.emailEditText);
                                    if (emailEditText != null) {
                                        missingId = R.id.emailTextInputLayout;
                                        TextInputLayout emailTextInputLayout = (TextInputLayout) ViewLookup.findChildViewById(view, R.id.emailTextInputLayout);
                                        if (emailTextInputLayout != null) {
                                            missingId = R.id.nameEditText;
                                            TextInputEditText nameEditText = (TextInputEditText) ViewLookup.findChildViewById(view, R.id.nameEditText);
                                            if (nameEditText != null) {
                                                missingId = R.id.nameTextInputLayout;
                                                TextInputLayout nameTextInputLayout = (TextInputLayout) ViewLookup.findChildViewById(view, R.id.nameTextInputLayout);
                                                if (nameTextInputLayout != null) {
                                                    missingId = R.id.phoneEditText;
                                                    TextInputEditText phoneEditText = (TextInputEditText) ViewLookup.findChildViewById(view, R.id.phoneEditText);
                                                    if (phoneEditText != null) {
                                                        missingId = R.id.phoneTextInputLayout;
                                                        TextInputLayout phoneTextInputLayout = (TextInputLayout) ViewLookup.findChildViewById(view, R.id.phoneTextInputLayout);
                                                        if (phoneTextInputLayout != null) {
                                                            missingId = R.id.titleTextView;
                                                            TextView titleTextView = (TextView) ViewLookup.findChildViewById(view, R.id.titleTextView);
                                                            if (titleTextView != null) {
                                                                // The layout root must be a ConstraintLayout. Any
                                                                // other root type fails this cast with
                                                                // ClassCastException rather than the missing-view
                                                                // exception.
                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                // Only some of the views found go into the binding.
                                                                // The birth date, email, name and phone input
                                                                // layouts, the buttons container, the confirm button
                                                                // and the title are checked for presence but not
                                                                // stored.
                                                                this.binding = new CustomerInfoDialogBinding(root, birthDateEditText, cancelButton, documentEditText, documentTextInputLayout, emailEditText, nameEditText, phoneEditText);
                                                                this.setContentView(root);
                                                                CustomerInfoDialogBinding binding = this.binding;
                                                                if (binding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                // This one empty list is shared by every
                                                                // single-format mask below.
                                                                EmptyList emptyList = EmptyList.INSTANCE;
                                                                // The phone mask is a two-digit group in parentheses
                                                                // followed by groups of 1, 4 and 4 digits, 11 digits
                                                                // in all.
                                                                phoneEditText.addTextChangedListener(new MaskTextWatcher("([00]) [0] [0000]-[0000]", emptyList, 1, phoneEditText));
                                                                MaskTextWatcher documentWatcher;
                                                                // The document mask depends on which person types the order accepts.
                                                                if (CurrentOrder.Companion.getInstance().getDeliveryMethod() != null
                                                                        && !CurrentOrder.Companion.getInstance().getPermitAnyPersonType()) {
                                                                    // Example: when a delivery method is chosen and the
                                                                    // order does not permit any person type, a cart
                                                                    // whose requiresCnpj() is true gets the CNPJ hint
                                                                    // and a 14-digit mask (2+3+3+4+2). Any other cart
                                                                    // gets the CPF hint and an 11-digit mask (3+3+3+2).
                                                                    if (Cart.Companion.getInstance().requiresCnpj()) {
                                                                        binding = this.binding;
                                                                        if (binding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        binding.documentTextInputLayout.setHint("CNPJ");
                                                                        binding = this.binding;
                                                                        if (binding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        documentWatcher = new MaskTextWatcher("[00].[000].[000]/[0000]-[00]", emptyList, 1, documentEditText);
                                                                    } else {
                                                                        binding = this.binding;
                                                                        if (binding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        binding.documentTextInputLayout.setHint("CPF");
                                                                        binding = this.binding;
                                                                        if (binding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        documentWatcher = new MaskTextWatcher("[000].[000].[000]-[00]", emptyList, 1, documentEditText);
                                                                    }
                                                                } else {
                                                                    binding = this.binding;
                                                                    if (binding == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    // With no delivery method yet, or when the order
                                                                    // permits any person type, the field accepts both
                                                                    // documents. The watcher gets the CPF format first
                                                                    // and the CNPJ format second.
                                                                    binding.documentTextInputLayout.setHint("CPF ou CNPJ");
                                                                    List formats = CollectionsKt.listOf(new String[]{"[000].[000].[000]-[00]", "[00].[000].[000]/[0000]-[00]"});
                                                                    binding = this.binding;
                                                                    if (binding == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    documentWatcher = new MaskTextWatcher(formats, documentEditText);
                                                                }
                                                                binding = this.binding;
                                                                if (binding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                // The same watcher instance is attached as text
                                                                // watcher here and as focus listener next, so one
                                                                // object sees both typing and focus changes on the
                                                                // document field.
                                                                binding.documentEditText.addTextChangedListener(documentWatcher);
                                                                binding = this.binding;
                                                                if (binding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                binding.documentEditText.setOnFocusChangeListener(documentWatcher);
                                                                binding = this.binding;
                                                                if (binding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                TextInputEditText birthDateField = binding.birthDateEditText;
                                                                // The birth date mask is groups of 2, 2 and 4 digits
                                                                // separated by slashes.
                                                                birthDateField.addTextChangedListener(new MaskTextWatcher("[00]/[00]/[0000]", emptyList, 1, birthDateField));
                                                                // The form is created over a
                                                                // DialogValidationContainer for this dialog and the
                                                                // activity, then handed to CustomerFormBuilder,
                                                                // which holds this dialog, to be set up.
                                                                CustomerFormBuilder formBuilder = new CustomerFormBuilder(this);
                                                                FragmentActivity activityContext = this.activityContext;
                                                                DialogValidationContainer container = new DialogValidationContainer(this, activityContext);
                                                                Form form = new Form(container);
                                                                formBuilder.invoke(form);
                                                                // The form's DestroyLifecycleObserver is tied to the
                                                                // activity's lifecycle rather than to this dialog. A
                                                                // new observer is added each time onCreate runs.
                                                                activityContext.getLifecycle().addObserver(new DestroyLifecycleObserver(form));
                                                                // Fills the form from the loaded customer and keeps
                                                                // that same object as currentCustomer, so
                                                                // saveCustomer later edits it in place. Only
                                                                // document, phone, name and email are filled; the
                                                                // birth date field is left as it is.
                                                                final class CustomerLoadedCallback extends Lambda implements Function1 {
                                                                    @Override
                                                                    public final Object invoke(Object object) {
                                                                        Customer customer = (Customer) object;
                                                                        CustomerInfoDialog dialog = CustomerInfoDialog.this;
                                                                        dialog.currentCustomer = customer;
                                                                        CustomerInfoDialogBinding dialogBinding = dialog.binding;
                                                                        if (dialogBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        // Values are written with setText after the mask
                                                                        // watchers were attached above, so they pass through
                                                                        // those watchers like typed text.
                                                                        String document = customer.getDocument();
                                                                        dialogBinding.documentEditText.setText(document);
                                                                        dialogBinding = dialog.binding;
                                                                        if (dialogBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        Customer current = dialog.currentCustomer;
                                                                        if (current == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("currentCustomer");
                                                                            throw null;
                                                                        }
                                                                        String phoneNumber = current.getPhoneNumber();
                                                                        dialogBinding.phoneEditText.setText(phoneNumber);
                                                                        dialogBinding = dialog.binding;
                                                                        if (dialogBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        current = dialog.currentCustomer;
                                                                        if (current == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("currentCustomer");
                                                                            throw null;
                                                                        }
                                                                        String name = current.getName();
                                                                        dialogBinding.nameEditText.setText(name);
                                                                        dialogBinding = dialog.binding;
                                                                        if (dialogBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        current = dialog.currentCustomer;
                                                                        if (current == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("currentCustomer");
                                                                            throw null;
                                                                        }
                                                                        String email = current.getEmail();
                                                                        dialogBinding.emailEditText.setText(email);
                                                                        return Unit.INSTANCE;
                                                                    }

                                                                    public CustomerLoadedCallback() {
                                                                        super(1);
                                                                    }
                                                                }
                                                                // Runs after the masks and form are ready. When the
                                                                // global current customer already has a document and
                                                                // an id, the fields are filled right here, before
                                                                // onCreate returns; otherwise they are filled when
                                                                // the lookup answers.
                                                                this.loadCustomer(new CustomerLoadedCallback());
                                                                binding = this.binding;
                                                                if (binding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                // Only the cancel button gets a listener in this
                                                                // method. The dispatcher is built with this dialog
                                                                // and the value 23.
                                                                ClickDispatcher clickDispatcher = new ClickDispatcher(this, 23);
                                                                binding.cancelButton.setOnClickListener(clickDispatcher);
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. getResourceName turns missingId into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Restyles the window each time the dialog is shown.
     */
    @Override
    public final void show() {
        // The window settings are applied after super.show(), so they are set on every show rather
        // than once at creation.
        super.show();
        Window window = this.getWindow();
        if (window != null) {
            // A transparent colour leaves only the layout's own background visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Width is 90% of the screen width in pixels, truncated to int. Example: 1080 px gives 972
        // px; 1081 px gives 972.9, stored as 972.
        int width = (int) (this.getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
        window = this.getWindow();
        if (window != null) {
            // The height follows the content.
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
