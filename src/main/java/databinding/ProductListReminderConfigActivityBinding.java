/*
 * Receives the reminder screen's views in its constructor and keeps the ones the screen reaches.
 * The root layout and the weekly, biweekly and monthly radio buttons are accepted but not stored.
 */
package databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dpro.widgets.WeekdaysPicker;
import com.google.android.material.textfield.TextInputLayout;

/** The views of product_list_reminder_config_activity, of which the screen keeps those it uses. */
public final class ProductListReminderConfigActivityBinding {
    public final TextView nextReminderDateTextView;
    public final EditText notificationTimeEditText;
    public final TextInputLayout notificationTimeInputLayout;
    public final LinearLayout otherPeriodContainer;
    public final ConstraintLayout periodContainer;
    public final RadioButton periodRadioButton;
    public final RadioGroup periodRadioGroup;
    public final Spinner periodTypeSpinner;
    public final EditText periodValueEditText;
    public final Button saveReminderButton;
    public final ConstraintLayout weekDaysContainer;
    /**
     * A WeekdaysPicker from the dpro widgets library. SharedListener implements its change
     * listener and takes only the first selected day.
     */
    public final WeekdaysPicker weekdaysPicker;
    public final RadioButton weekdaysRadioButton;

    /**
     * After rootView, the parameters run in alphabetical order of name, and a caller must pass
     * them in that order. The dropped biweekly, monthly and weekly buttons sit at their
     * alphabetical places too. Several parameters share a type, such as RadioButton, EditText and
     * ConstraintLayout, so a swap compiles without warning and binds the wrong view.
     */
    public ProductListReminderConfigActivityBinding(ConstraintLayout rootView, RadioButton biweekly, RadioButton monthly,
            TextView nextReminderDateTextView, EditText notificationTimeEditText,
            TextInputLayout notificationTimeInputLayout, LinearLayout otherPeriodContainer,
            ConstraintLayout periodContainer, RadioButton periodRadioButton, RadioGroup periodRadioGroup,
            Spinner periodTypeSpinner, EditText periodValueEditText, Button saveReminderButton,
            ConstraintLayout weekDaysContainer, WeekdaysPicker weekdaysPicker, RadioButton weekdaysRadioButton,
            RadioButton weekly) {
        this.nextReminderDateTextView = nextReminderDateTextView;
        this.notificationTimeEditText = notificationTimeEditText;
        this.notificationTimeInputLayout = notificationTimeInputLayout;
        this.otherPeriodContainer = otherPeriodContainer;
        this.periodContainer = periodContainer;
        this.periodRadioButton = periodRadioButton;
        this.periodRadioGroup = periodRadioGroup;
        this.periodTypeSpinner = periodTypeSpinner;
        this.periodValueEditText = periodValueEditText;
        this.saveReminderButton = saveReminderButton;
        this.weekDaysContainer = weekDaysContainer;
        this.weekdaysPicker = weekdaysPicker;
        this.weekdaysRadioButton = weekdaysRadioButton;
    }
}
