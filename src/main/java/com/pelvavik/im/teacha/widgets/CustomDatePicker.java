/*
 * Lets the user pick a date and time between a start and an end, on a dialog of five NumberPicker
 * wheels that is built once and reused. Each wheel change reads all wheels into the shared
 * selected Calendar. refreshWheels then clamps that time into the range, narrows each lower
 * wheel's bounds to what the higher wheels still allow, and reads the wheels back. The minute
 * wheel holds step indexes, not minutes. showYear only affects a dialog built afterwards, while
 * the loop flag is applied on every refresh.
 */
package com.pelvavik.im.teacha.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A dialog of year, month, day, hour and minute wheels bounded by a start and an end time
 * ("yyyy-MM-dd HH:mm"). OK hands the picked time to the ResultHandler as "yyyy-MM-dd HH:mm".
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar startTime = Calendar.getInstance();
    private final Calendar endTime = Calendar.getInstance();
    /**
     * selected is shared by readWheels, refreshWheels and the OK button; refreshWheels keeps it
     * between startTime and endTime.
     */
    private final Calendar selected = Calendar.getInstance();
    private final boolean showSpecificTime;
    private final int minuteStep;
    private boolean showYear = true;
    private boolean isLoop = true;
    private Dialog dialog;
    private NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;

    /**
     * @param showSpecificTime whether the hour and minute wheels are shown
     * @param minuteStep       minutes between two entries of the minute wheel; 0 or 1 is every
     *                         minute
     */
    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate,
                            boolean showSpecificTime, int minuteStep) {
        this.context = context;
        this.handler = resultHandler;
        this.showSpecificTime = showSpecificTime;
        // A step of 0 or below becomes 1, so the divisions by minuteStep and the minute formatter
        // stay defined.
        this.minuteStep = Math.max(1, minuteStep);
        // A null or unparsable start falls back to new Date(0). For the rounding below with step
        // 15: a start minute of 07 gains (15 - 7) % 15 = 8 minutes and becomes :15, while a minute
        // of 30 gains (15 - 0) % 15 = 0.
        startTime.setTime(parse(startDate, new Date(0)));
        // The first pickable time is the start rounded up to the minute step.
        startTime.add(Calendar.MINUTE, (this.minuteStep - startTime.get(Calendar.MINUTE) % this.minuteStep) % this.minuteStep);
        // A null or unparsable end falls back to the current time. An end before the rounded start
        // is moved up to it, so the range always holds at least one time.
        endTime.setTime(parse(endDate, new Date()));
        if (endTime.before(startTime)) {
            endTime.setTime(startTime.getTime());
        }
    }

    public void showYear(boolean showYear) {
        this.showYear = showYear;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * Opens the dialog at the given time ("yyyy-MM-dd HH:mm", or "yyyy-MM-dd" for 00:00), moved
     * into the start-end range.
     */
    public void show(String time) {
        // Null or unparsable input opens at the current time, which refreshWheels then clamps into
        // the range.
        selected.setTime(parse(time, new Date()));
        // The dialog and wheels are built only on the first call; later calls just reset values
        // and bounds.
        if (dialog == null) {
            initDialog();
        }
        refreshWheels();
        dialog.show();
    }

    /**
     * The input is trimmed and tried against the full pattern first, then the date-only one, so a
     * date without a time parses to midnight. If neither pattern matches, the fallback is
     * returned.
     */
    private static Date parse(String time, Date fallback) {
        if (time == null) {
            return fallback;
        }
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time.trim());
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time.trim());
            } catch (ParseException e1) {
                return fallback;
            }
        }
    }

    /**
     * Wheels are added in year, month, day, hour, minute order. Hidden wheels are GONE but still
     * get bounds and values from refreshWheels, and readWheels still reads them.
     */
    private void initDialog() {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = addWheel(wheels, showYear);
        monthPicker = addWheel(wheels, true);
        dayPicker = addWheel(wheels, true);
        hourPicker = addWheel(wheels, showSpecificTime);
        minutePicker = addWheel(wheels, showSpecificTime);
        // The formatter shows each index times the step: with step 15, values 0 to 3 read as 00,
        // 15, 30 and 45.
        minutePicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.CHINA, "%02d", value * minuteStep);
            }
        });
        hourPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.CHINA, "%02d", value);
            }
        });
        root.addView(wheels);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK formats the selected time as it stands, which the last refreshWheels already
                // clamped into the range.
                handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(selected.getTime()));
                dialog.dismiss();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        dialog.setContentView(root);
    }

    /**
     * FOCUS_BLOCK_DESCENDANTS keeps the wheel's inner edit field from taking focus, so values
     * change only through the wheel.
     */
    private NumberPicker addWheel(LinearLayout parent, boolean visible) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Any change re-reads all five wheels and then rebuilds every bound, since moving a higher
        // wheel can change which lower values are reachable.
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
                refreshWheels();
            }
        });
        parent.addView(picker);
        return picker;
    }

    /**
     * Takes the wheels' values as the selected time; a day past the month's end becomes its last
     * day.
     */
    private void readWheels() {
        // The day is first set to 1 so that getActualMaximum reports the length of the wheel's
        // month. Otherwise a lenient Calendar would roll day 31 of a 30-day month into the next
        // month. A day wheel at 31 moved to a 30-day month therefore gives 30.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        int day = Math.min(dayPicker.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        c.set(Calendar.MINUTE, minutePicker.getValue() * minuteStep);
        selected.setTime(c.getTime());
    }

    /**
     * Moves the selected time into the range and sets every wheel's bounds and value from it.
     */
    private void refreshWheels() {
        // Clamping first ensures each value read below falls inside the bounds computed for its
        // wheel.
        if (selected.before(startTime)) {
            selected.setTime(startTime.getTime());
        }
        if (selected.after(endTime)) {
            selected.setTime(endTime.getTime());
        }
        int year = selected.get(Calendar.YEAR);
        int month = selected.get(Calendar.MONTH);
        int day = selected.get(Calendar.DAY_OF_MONTH);
        int hour = selected.get(Calendar.HOUR_OF_DAY);
        // A lower wheel is bounded by the start or end only while every higher wheel sits on the
        // start's or end's own value; otherwise it spans its full range. With the start on day 10
        // and selected in the start's month, days run 10 to the month's end; in any later month
        // they start at 1.
        setWheel(yearPicker, startTime.get(Calendar.YEAR), endTime.get(Calendar.YEAR), year);

        boolean startY = year == startTime.get(Calendar.YEAR);
        boolean endY = year == endTime.get(Calendar.YEAR);
        setWheel(monthPicker, startY ? startTime.get(Calendar.MONTH) + 1 : 1,
                endY ? endTime.get(Calendar.MONTH) + 1 : 12, month + 1);

        boolean startM = startY && month == startTime.get(Calendar.MONTH);
        boolean endM = endY && month == endTime.get(Calendar.MONTH);
        // selected.getActualMaximum is correct here because selected already holds the year and
        // month being shown.
        setWheel(dayPicker, startM ? startTime.get(Calendar.DAY_OF_MONTH) : 1,
                endM ? endTime.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH), day);

        boolean startD = startM && day == startTime.get(Calendar.DAY_OF_MONTH);
        boolean endD = endM && day == endTime.get(Calendar.DAY_OF_MONTH);
        setWheel(hourPicker, startD ? startTime.get(Calendar.HOUR_OF_DAY) : 0,
                endD ? endTime.get(Calendar.HOUR_OF_DAY) : 23, hour);

        boolean startH = startD && hour == startTime.get(Calendar.HOUR_OF_DAY);
        boolean endH = endD && hour == endTime.get(Calendar.HOUR_OF_DAY);
        // The lowest index rounds the start minute up and the highest rounds the end minute (or
        // 59) down. With step 15, a start minute of 20 gives (20 + 14) / 15 = 2, shown as :30. An
        // end minute of 50 gives 50 / 15 = 3, shown as :45.
        int minMinute = startH ? (startTime.get(Calendar.MINUTE) + minuteStep - 1) / minuteStep : 0;
        int maxMinute = (endH ? endTime.get(Calendar.MINUTE) : 59) / minuteStep;
        // Dividing the selected minute floors it to an index: 44 with step 15 becomes index 2,
        // shown as :30.
        setWheel(minutePicker, minMinute, Math.max(minMinute, maxMinute), selected.get(Calendar.MINUTE) / minuteStep);
        // Reading back makes selected match the wheels exactly, for instance with its minute
        // floored to the step.
        readWheels();
    }

    /**
     * The value is clamped into the new bounds. The wrap flag is re-applied on every refresh, so
     * setIsLoop takes effect at the next refresh.
     */
    private void setWheel(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(isLoop);
    }
}
