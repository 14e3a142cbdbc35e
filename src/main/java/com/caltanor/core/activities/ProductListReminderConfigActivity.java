/*
 * Lets the user set up a reminder for one product list, either as a repeating interval of days or
 * as one chosen weekday, plus a notification time. onCreate inflates and binds the layout, reads
 * the list id from the intent, attaches listeners that receive this activity, and asks the API to
 * load any existing reminder. The fields listId, selectedWeekday, intervalDays and
 * notificationTime are the shared state: updateSummary turns them into the summary text, and
 * saveReminder sends them to the API. showPeriodOptions and showWeekdaysOptions each clear the
 * other kind's field, so only one kind is set at a time. binding must be assigned before any
 * listener or updateSummary runs, because they read views through it.
 */
package com.caltanor.core.activities;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import callbacks.PeriodTypeSelectedListener;
import callbacks.PeriodValueWatcher;
import callbacks.ReminderKindListener;
import callbacks.ReminderLoadCallback;
import callbacks.TimeSetListener;

import com.dpro.widgets.WeekdaysPicker;
import com.google.android.material.textfield.TextInputLayout;
import com.caltanor.supergentilandia.R;

import databinding.ProductListReminderConfigActivityBinding;

import dates.DateFormatting;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import listeners.SharedListener;

import messages.ToastHolder;

import model.PeriodType;

import services.ServiceLocator;

import support.ViewLookup;

import viewlisteners.ItemSelectionListener;
import viewlisteners.TextChanges;

public final class ProductListReminderConfigActivity extends BaseActivity {
    /**
     * Sent to loadListReminder as the list id when no "list_id" extra was given.
     */
    private static final int DEFAULT_VALUE = 0;
    /**
     * Null when the intent has no "list_id" extra; in that case saveReminder does nothing.
     */
    public Integer listId;
    /**
     * Compared directly with Calendar.DAY_OF_WEEK in updateSummary, so it uses Calendar's weekday
     * numbering; showPeriodOptions sets it to null.
     */
    public Integer selectedWeekday;
    /**
     * Days between reminders; when it is non-null, updateSummary uses it before selectedWeekday;
     * showWeekdaysOptions sets it to null.
     */
    public Integer intervalDays;

    /**
     * Shown in the summary text and sent on save; saveReminder sends an empty string if this is
     * null.
     */
    public String notificationTime = "08:00";
    /**
     * The spinner adapter lists these in this order, so a spinner position is an index into this
     * list.
     */
    public final List<PeriodType> periodTypes = CollectionsKt.listOf(new PeriodType[]{PeriodType.DAY, PeriodType.WEEK, PeriodType.MONTH});

    public ProductListReminderConfigActivityBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and not attached, because the root becomes the content view
        // further down.
        View root = getLayoutInflater().inflate(R.layout.product_list_reminder_config_activity, null, false);
        RadioButton biweekly = requireView(root, R.id.biweekly);
        RadioButton monthly = requireView(root, R.id.monthly);
        TextView nextReminderDateTextView = requireView(root, R.id.nextReminderDateTextView);
        EditText notificationTimeEditText = requireView(root, R.id.notificationTimeEditText);
        TextInputLayout notificationTimeInputLayout = requireView(root, R.id.notificationTimeInputLayout);
        // The result is discarded; the call only checks that the layout contains this view and
        // fails early with its resource name if it does not.
        requireView(root, R.id.other);
        LinearLayout otherPeriodContainer = requireView(root, R.id.otherPeriodContainer);
        requireView(root, R.id.periodCardView);
        ConstraintLayout periodContainer = requireView(root, R.id.periodContainer);
        requireView(root, R.id.periodContainerTitle);
        RadioButton periodRadioButton = requireView(root, R.id.periodRadioButton);
        RadioGroup periodRadioGroup = requireView(root, R.id.periodRadioGroup);
        Spinner periodTypeSpinner = requireView(root, R.id.periodTypeSpinner);
        EditText periodValueEditText = requireView(root, R.id.periodValueEditText);
        Button saveReminderButton = requireView(root, R.id.saveReminderButton);
        requireView(root, R.id.toolbar);
        requireView(root, R.id.toolbarLayout);
        requireView(root, R.id.weekDaysCardView);
        ConstraintLayout weekDaysContainer = requireView(root, R.id.weekDaysContainer);
        WeekdaysPicker weekdaysPicker = requireView(root, R.id.weekdaysPicker);
        RadioButton weekdaysRadioButton = requireView(root, R.id.weekdaysRadioButton);
        requireView(root, R.id.weekkDaysContainerTitle);
        RadioButton weekly = requireView(root, R.id.weekly);

        // Assumes the layout's root is a ConstraintLayout; any other root type throws
        // ClassCastException here.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        binding = new ProductListReminderConfigActivityBinding(rootLayout, biweekly, monthly,
                nextReminderDateTextView, notificationTimeEditText, notificationTimeInputLayout, otherPeriodContainer,
                periodContainer, periodRadioButton, periodRadioGroup, periodTypeSpinner, periodValueEditText,
                saveReminderButton, weekDaysContainer, weekdaysPicker, weekdaysRadioButton, weekly);
        setContentView(rootLayout);

        Intent intent = getIntent();
        Bundle extras;
        Object listIdExtra;
        if (intent != null && (extras = intent.getExtras()) != null) {
            listIdExtra = extras.get("list_id");
        } else {
            listIdExtra = null;
        }
        // The cast throws ClassCastException if "list_id" holds something other than an Integer,
        // and yields null when the extra is absent.
        listId = (Integer) listIdExtra;

        // Every listener below is given this activity, so binding must already be set when they
        // are created.
        binding.periodRadioGroup.setOnCheckedChangeListener(new ReminderKindListener(this));

        ArrayAdapter<PeriodType> adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_spinner_dropdown_item,
                periodTypes
        );

        binding.periodTypeSpinner.setAdapter(adapter);

        AdapterView<?> adapterView = binding.periodTypeSpinner;
        adapterView.setOnItemSelectedListener(new ItemSelectionListener(new PeriodTypeSelectedListener(this)));

        EditText periodValueField = binding.periodValueEditText;
        TextChanges.listen(periodValueField, 0, new PeriodValueWatcher(this));

        // Limits the picker to one weekday, to match the single selectedWeekday value.
        binding.weekdaysPicker.setSelectOnlyOne(true);

        binding.weekdaysPicker.setOnWeekdaysChangeListener(new SharedListener(this, 15));

        // Both reminder fields are still null here, so this hides the time input and the save
        // button until a kind is chosen.
        updateSummary();

        // Uses 0 as the list id when none was passed in the intent.
        ServiceLocator.Companion.getApi().loadListReminder(
                listId != null ? listId : DEFAULT_VALUE,
                (new ReminderLoadCallback(this))
        );
    }

    // Looks up a view of the inflated layout and fails with its resource name when it is missing.
    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View root, int id) {
        // Searches for the id within root's children, not the whole window.
        View view = ViewLookup.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }

    public final void updateSummary() {
        // The interval branch is checked first, so a set intervalDays wins even if a weekday is
        // also set.
        if (this.intervalDays != null) {
            Calendar calendar = Calendar.getInstance();
            Integer n = this.intervalDays;
            // This adds n days to now. For example, intervalDays 15
            // shows the date 15 days from today.
            calendar.add(Calendar.DATE, n != null ? n : 0);
            Date date = calendar.getTime();
            String formatString = DateFormatting.formatDate(date);

            CharSequence string = "Você será notificado a cada " + n + " dias. O próximo lembrete será enviado às " + this.notificationTime
                    + " do dia " + formatString;

            binding.nextReminderDateTextView.setText(string);

            TextInputLayout notificationTimeInputLayout = binding.notificationTimeInputLayout;
            notificationTimeInputLayout.setVisibility(View.VISIBLE);
        } else if (this.selectedWeekday == null) {
            TextInputLayout notificationTimeInputLayout = binding.notificationTimeInputLayout;
            notificationTimeInputLayout.setVisibility(View.GONE);

            Button saveButton = binding.saveReminderButton;
            saveButton.setVisibility(View.GONE);

            binding.nextReminderDateTextView.setText("");

            return;
        } else {

            Integer day = (selectedWeekday != null) ? selectedWeekday : 0;
            Calendar calendar = Calendar.getInstance();

            // Next occurrence of the chosen weekday; today only counts before 10:00.
            if (calendar.get(Calendar.DAY_OF_WEEK) != day) {
                // Moves forward to the next matching weekday. For example, from Tuesday (3) to
                // Friday (6) the shift is (6 + 7 - 3) % 7 = 3 days; from Friday (6) to Monday (2)
                // it is (2 + 7 - 6) % 7 = 3 days.
                calendar.add(Calendar.DAY_OF_MONTH, (((day + 7) - calendar.get(Calendar.DAY_OF_WEEK)) % 7) );
            } else {
                // On the chosen day itself, 09:59 is 599 minutes, which is under 600, so today is
                // kept; from 10:00 onward the date moves a week ahead.
                if (!( (((calendar.get(Calendar.HOUR_OF_DAY) * 60) + calendar.get(Calendar.MINUTE)) < (10 * 60) ))) {
                    calendar.add(Calendar.DAY_OF_MONTH, 7);
                }
            }

            // The computed date always uses 10:00 as its time, while the text shows
            // notificationTime.
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            Date date = calendar.getTime();

            String formatDate = DateFormatting.formatDate(date);

            // "EEEE" gives the full weekday name, in Portuguese because of the pt-BR locale.
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE", new Locale("pt", "br"));
            String dayName = sdf.format(date);

            binding.nextReminderDateTextView.setText("Você será notificado todas as " + dayName + ". O próximo lembrete será enviado às " +
                    notificationTime + " do dia " + formatDate);

            TextInputLayout textInputLayout = binding.notificationTimeInputLayout;
            textInputLayout.setVisibility(View.VISIBLE);
        }

        // Both branches that fill in the summary reach this step, so the save button is shown only
        // when a reminder kind is set.
        Button saveButton = binding.saveReminderButton;
        saveButton.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a View so that its signature fits a click handler; the view is not used.
     */
    public final void back(View view) {
        onBackPressed();
    }

    /**
     * Switches the visible option panel by the clicked view's id; any other id only refreshes the
     * summary.
     */
    public final void handleReminderKindRadioButtons(View view) {
        int id = view.getId();

        if (id == R.id.periodRadioButton) {
            showPeriodOptions();
        } else if (id == R.id.weekdaysRadioButton) {
            showWeekdaysOptions();
        }

        updateSummary();
    }

    /**
     * Opens a 24-hour time picker that starts at the current time. The view must be an EditText,
     * or the cast throws ClassCastException.
     */
    public final void openTimePicker(View view) {
        Calendar calendar = Calendar.getInstance();

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        EditText editText = (EditText) view;

        (new TimePickerDialog(this, R.style.MyTimePickerDialogTheme, new TimeSetListener(editText, this), hour, minutes, true)).show();
    }

    /**
     * Clearing selectedWeekday keeps updateSummary and saveReminder from using a stale weekday.
     * Any earlier intervalDays is kept.
     */
    public final void showPeriodOptions() {
        View weekDaysContainer = binding.weekDaysContainer;
        weekDaysContainer.setVisibility(View.GONE);
        ConstraintLayout periodContainer = binding.periodContainer;
        periodContainer.setVisibility(View.VISIBLE);

        binding.weekdaysRadioButton.setChecked(false);

        selectedWeekday = null;
    }

    /**
     * Clearing intervalDays lets updateSummary reach the weekday branch, since that branch is
     * checked after the interval branch.
     */
    public final void showWeekdaysOptions() {
        View weekDaysContainer = binding.weekDaysContainer;
        weekDaysContainer.setVisibility(View.VISIBLE);

        ConstraintLayout periodContainer = binding.periodContainer;
        periodContainer.setVisibility(View.GONE);

        binding.periodRadioButton.setChecked(false);

        intervalDays = null;
    }

    /**
     * Both reminder fields are passed on as they are; after the show* methods, one of them is
     * null.
     */
    public final void saveReminder(View view) {
        if (listId != null) {
            int listIdValue = listId.intValue();

            ServiceLocator.Companion.getApi().saveListReminder(listIdValue, selectedWeekday, intervalDays,
                    notificationTime == null ? "" : notificationTime, errorMessage -> {
                        Context context = ProductListReminderConfigActivity.this;
                        Toast toast;
                        // A non-null errorMessage marks a failed save; null marks success.
                        if (errorMessage != null) {
                            String message = "Ocorreram erros ao salvar o lembrete (" + errorMessage + ")";
                            Log.d("A", message);
                            // The previous toast is cancelled so that messages from repeated saves
                            // replace each other instead of queueing.
                            Toast previous = ToastHolder.currentToast;
                            if (previous != null) {
                                previous.cancel();
                            }

                            // The new toast is stored in the shared holder so that the next save
                            // can cancel it.
                            ToastHolder.currentToast = null;
                            toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                            ToastHolder.currentToast = toast;
                            if (toast != null) {
                                toast.show();
                            }
                        } else {
                            Log.d("A", "Lembrete salvo!");
                            Toast previous = ToastHolder.currentToast;
                            if (previous != null) {
                                previous.cancel();
                            }

                            ToastHolder.currentToast = null;
                            toast = Toast.makeText(context, "Lembrete salvo!", Toast.LENGTH_LONG);
                            ToastHolder.currentToast = toast;
                            if (toast != null) {
                                toast.show();
                            }
                        }

                        // The callback is a Kotlin function type, so it must return Unit.INSTANCE.
                        return Unit.INSTANCE;
                    });
        }
    }
}
