package listeners;

import android.view.View;

import com.caltanor.core.activities.ProductListReminderConfigActivity;
import com.dpro.widgets.WeekdaysPicker;

import java.util.List;

/**
 * Listener of the list reminder screen; kind 15: the weekday picked (Calendar's numbering, Sunday
 * = 1) becomes selectedWeekday, or null when none is, and the preview is updated.
 */
public final class SharedListener implements WeekdaysPicker.OnWeekdaysChangeListener {
    private final ProductListReminderConfigActivity activity;

    public SharedListener(ProductListReminderConfigActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onChange(View view, int clickedDayOfWeek, List<Integer> selectedDays) {
        activity.selectedWeekday = selectedDays.isEmpty() ? null : selectedDays.get(0);
        activity.updateSummary();
    }
}
