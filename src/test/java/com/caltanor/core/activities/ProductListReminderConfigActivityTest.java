/*
 * Tests the screen that sets up a reminder for a product list: choosing a weekly period or a
 * weekday, entering a custom period, showing a saved reminder, and the error when saving fails.
 * open starts the activity for a list_id and idles the main looper, so UI work posted during setup
 * runs before the assertions. Results are read from the binding, from the activity's intervalDays
 * and selectedWeekday fields, and from the reminder object the server stores on each list.
 */
package com.caltanor.core.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.caltanor.supergentilandia.R;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTestCase;

public class ProductListReminderConfigActivityTest extends ShopTestCase {
    private static ProductListReminderConfigActivity open(int listId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListReminderConfigActivity.class)
                .putExtra("list_id", listId);
        ProductListReminderConfigActivity activity =
                Robolectric.buildActivity(ProductListReminderConfigActivity.class, intent).setup().get();
        // Idling runs the tasks queued during setup, so the screen's starting state is settled
        // when open returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String preview(ProductListReminderConfigActivity activity) {
        return activity.binding.nextReminderDateTextView.getText().toString();
    }

    private JSONObject reminder(int index) {
        return server.data.optJSONArray("lists").optJSONObject(index).optJSONObject("reminder");
    }

    @Test
    public void weeklyWithAPickedTimeIsSaved() throws Exception {
        ProductListReminderConfigActivity activity = open(6);
        // The save button starts hidden for a list that has no reminder.
        assertEquals(View.GONE, activity.binding.saveReminderButton.getVisibility());
        activity.binding.periodRadioButton.performClick();
        activity.findViewById(R.id.weekly).performClick();
        activity.binding.notificationTimeEditText.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Picking 7:05 fills the time field zero-padded, as 07:05.
        picker.updateTime(7, 5);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("07:05", activity.binding.notificationTimeEditText.getText().toString());

        activity.binding.saveReminderButton.performClick();
        // List 6 is stored second in the server's lists. A weekly reminder saves intervalDays 7, a
        // null weekday and the picked time.
        waitFor(() -> reminder(1) != null);
        assertEquals(7, reminder(1).optInt("intervalDays"));
        assertTrue(reminder(1).isNull("weekday"));
        assertEquals("07:05", reminder(1).optString("time"));
        assertEquals("Lembrete salvo!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedWeekdayPreviewsItsNextDate() throws Exception {
        ProductListReminderConfigActivity activity = open(6);
        activity.binding.weekdaysRadioButton.performClick();
        // The second weekday child maps to 2, which the expected text names as segunda-feira.
        activity.binding.weekdaysPicker.getChildAt(1).performClick();
        assertEquals(Integer.valueOf(2), activity.selectedWeekday);

        // The expected date repeats the screen's rule: the next Monday, counting today only when
        // it is Monday and the hour is before 10. The default time shown is 08:00.
        LocalDate today = LocalDate.now();
        LocalDate next = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
        if (next.equals(today) && LocalTime.now().getHour() >= 10) {
            next = next.plusWeeks(1);
        }
        assertEquals("Você será notificado todas as segunda-feira. O próximo lembrete será enviado às 08:00 do dia "
                + next.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), preview(activity));
    }

    @Test
    public void anotherPeriodIsItsValueTimesItsTypesDays() throws Exception {
        ProductListReminderConfigActivity activity = open(6);
        activity.binding.periodRadioButton.performClick();
        activity.findViewById(R.id.other).performClick();
        assertEquals(View.VISIBLE, activity.binding.otherPeriodContainer.getVisibility());
        // A custom value of 3 counts as days at first, which gives intervalDays 3.
        activity.binding.periodValueEditText.setText("3");
        assertEquals(Integer.valueOf(3), activity.intervalDays);
        Spinner type = activity.binding.periodTypeSpinner;
        type.setSelection(1);
        // Selecting type 1, weeks, multiplies the value by seven, so 3 becomes 21 days and the
        // preview shows it.
        type.getOnItemSelectedListener().onItemSelected(type, null, 1, 1);
        assertEquals(Integer.valueOf(21), activity.intervalDays);
        assertTrue(preview(activity), preview(activity).startsWith("Você será notificado a cada 21 dias."));
    }

    @Test
    public void theSavedReminderIsShown() throws Exception {
        // List 5 is first on the server and holds a saved reminder of 14 days at 09:30, which the
        // screen shows as the biweekly option.
        ProductListReminderConfigActivity activity = open(5);
        waitFor(() -> activity.intervalDays != null);
        assertTrue(((RadioButton) activity.findViewById(R.id.biweekly)).isChecked());
        assertEquals(View.VISIBLE, activity.binding.periodContainer.getVisibility());
        assertEquals("09:30", activity.binding.notificationTimeEditText.getText().toString());
        assertTrue(preview(activity), preview(activity).startsWith("Você será notificado a cada 14 dias. O próximo lembrete será enviado às 09:30"));

        // 21 days matches no preset, so the screen shows it as the value 3 with type Semanas.
        server.data.optJSONArray("lists").optJSONObject(0).optJSONObject("reminder").put("intervalDays", 21);
        ProductListReminderConfigActivity other = open(5);
        waitFor(() -> other.intervalDays != null);
        assertEquals(Integer.valueOf(21), other.intervalDays);
        assertEquals("3", other.binding.periodValueEditText.getText().toString());
        assertEquals("Semanas", other.binding.periodTypeSpinner.getSelectedItem().toString());
    }

    @Test
    public void aRefusedSaveShowsTheServersError() throws Exception {
        // The server does not know list 99, and its reason is appended in parentheses to the app's
        // error toast.
        ProductListReminderConfigActivity activity = open(99);
        activity.binding.periodRadioButton.performClick();
        activity.findViewById(R.id.weekly).performClick();
        activity.binding.saveReminderButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Ocorreram erros ao salvar o lembrete (Lista não encontrada)", ShadowToast.getTextOfLatestToast());
    }
}
