package com.dpro.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for the WeekdaysPicker widget: seven day toggles, Sunday to Saturday, numbered as
 * Calendar numbers them (Sunday = 1). With select-only-one, picking a day clears the others.
 */
public class WeekdaysPicker extends LinearLayout {
    private static final String[] LABELS = {"D", "S", "T", "Q", "Q", "S", "S"};
    private boolean selectOnlyOne;
    private OnWeekdaysChangeListener listener;

    public interface OnWeekdaysChangeListener {
        void onChange(View view, int clickedDayOfWeek, List<Integer> selectedDays);
    }

    public WeekdaysPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            ToggleButton toggle = new ToggleButton(context);
            toggle.setTextOn(LABELS[day - 1]);
            toggle.setTextOff(LABELS[day - 1]);
            int clickedDay = day;
            toggle.setOnClickListener(view -> onDayClicked(clickedDay));
            addView(toggle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private CompoundButton toggle(int day) {
        return (CompoundButton) getChildAt(day - 1);
    }

    private void onDayClicked(int day) {
        if (selectOnlyOne && toggle(day).isChecked()) {
            List<Integer> only = new ArrayList<>();
            only.add(day);
            setSelectedDays(only);
        }
        if (listener != null) {
            listener.onChange(this, day, getSelectedDays());
        }
    }

    public void setSelectOnlyOne(boolean selectOnlyOne) {
        this.selectOnlyOne = selectOnlyOne;
    }

    public void setOnWeekdaysChangeListener(OnWeekdaysChangeListener listener) {
        this.listener = listener;
    }

    public void setSelectedDays(List<Integer> days) {
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            toggle(day).setChecked(days.contains(day));
        }
    }

    public List<Integer> getSelectedDays() {
        List<Integer> days = new ArrayList<>();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            if (toggle(day).isChecked()) {
                days.add(day);
            }
        }
        return days;
    }
}
