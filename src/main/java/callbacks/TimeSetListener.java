/*
 * Turns a time picked in the dialog into the reminder's notification time, keeping the text field
 * and the activity's value in step.
 */
package callbacks;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

import com.caltanor.core.activities.ProductListReminderConfigActivity;

import java.util.Locale;

/** The picked time, as HH:mm, goes into the field and the reminder, and the preview is updated. */
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    private final EditText editText;
    private final ProductListReminderConfigActivity activity;

    public TimeSetListener(EditText editText, ProductListReminderConfigActivity activity) {
        this.editText = editText;
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Zero-padded with Locale.ROOT for ASCII digits: 9 and 5 become "09:05".
        String time = String.format(Locale.ROOT, "%02d:%02d", hourOfDay, minute);
        editText.setText(time);
        // Set before updateSummary so the summary reads the new time.
        activity.notificationTime = time;
        activity.updateSummary();
    }
}
