package callbacks;

import com.caltanor.core.activities.ProductListReminderConfigActivity;
import com.caltanor.supergentilandia.R;

import databinding.ProductListReminderConfigActivityBinding;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import model.PeriodType;

import org.json.JSONObject;

/**
 * Shows the list's saved reminder: its time, and its weekday or its interval (7, 14 and 30 days
 * as their periods, any other as a value of the largest type that divides it). No reminder, or a
 * failed load, leaves the screen as it is.
 */
public final class ReminderLoadCallback extends Lambda implements Function2 {
    public final ProductListReminderConfigActivity activity;

    public ReminderLoadCallback(ProductListReminderConfigActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object, Object error) {
        JSONObject reminder = (JSONObject) object;
        if (reminder == null) {
            return Unit.INSTANCE;
        }
        ProductListReminderConfigActivityBinding binding = activity.binding;
        activity.notificationTime = reminder.optString("time", activity.notificationTime);
        binding.notificationTimeEditText.setText(activity.notificationTime);
        if (!reminder.isNull("weekday")) {
            int weekday = reminder.optInt("weekday");
            binding.weekdaysRadioButton.setChecked(true);
            activity.showWeekdaysOptions();
            binding.weekdaysPicker.setSelectedDays(CollectionsKt.listOf(weekday));
            activity.selectedWeekday = weekday;
        } else if (!reminder.isNull("intervalDays")) {
            int days = reminder.optInt("intervalDays");
            binding.periodRadioButton.setChecked(true);
            activity.showPeriodOptions();
            int period = days == 7 ? R.id.weekly : days == 14 ? R.id.biweekly : days == 30 ? R.id.monthly : R.id.other;
            if (period == R.id.other) {
                PeriodType type = days % 30 == 0 ? PeriodType.MONTH : days % 7 == 0 ? PeriodType.WEEK : PeriodType.DAY;
                binding.periodTypeSpinner.setSelection(activity.periodTypes.indexOf(type));
                binding.periodValueEditText.setText(String.valueOf(days / type.days));
            }
            // ReminderKindListener sets intervalDays from the period checked.
            binding.periodRadioGroup.check(period);
        }
        activity.updateSummary();
        return Unit.INSTANCE;
    }
}
