package callbacks;

import android.view.View;
import android.widget.RadioGroup;

import com.caltanor.core.activities.ProductListReminderConfigActivity;
import com.caltanor.supergentilandia.R;

import databinding.ProductListReminderConfigActivityBinding;

import model.PeriodType;

/**
 * Sets the reminder's interval from the period chosen: weekly 7, biweekly 14, monthly 30 days,
 * other the period value times its type's days (none while the value is empty). The other-period
 * fields show only for other.
 */
public final class ReminderKindListener implements RadioGroup.OnCheckedChangeListener {
    private final ProductListReminderConfigActivity activity;

    public ReminderKindListener(ProductListReminderConfigActivity activity) {
        this.activity = activity;
    }

    /** Computes the interval again when other is the period chosen. */
    static void recomputeOther(ProductListReminderConfigActivity activity) {
        RadioGroup group = activity.binding.periodRadioGroup;
        if (group.getCheckedRadioButtonId() == R.id.other) {
            new ReminderKindListener(activity).onCheckedChanged(group, R.id.other);
        }
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        ProductListReminderConfigActivityBinding binding = activity.binding;
        binding.otherPeriodContainer.setVisibility(checkedId == R.id.other ? View.VISIBLE : View.GONE);
        if (checkedId == R.id.weekly) {
            activity.intervalDays = 7;
        } else if (checkedId == R.id.biweekly) {
            activity.intervalDays = 14;
        } else if (checkedId == R.id.monthly) {
            activity.intervalDays = 30;
        } else if (checkedId == R.id.other) {
            String value = binding.periodValueEditText.getText().toString();
            PeriodType type = (PeriodType) binding.periodTypeSpinner.getSelectedItem();
            activity.intervalDays = value.isEmpty() ? null : Integer.parseInt(value) * type.days;
        }
        activity.updateSummary();
    }
}
