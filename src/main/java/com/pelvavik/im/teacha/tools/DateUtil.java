/*
 * Formats millisecond timestamps as text in the device's default locale and time zone. getMsgTime
 * compares the message time with now and with the same moment one day earlier, by year and day of
 * year, and picks the shortest pattern that still tells the day apart; formatTime applies the
 * chosen pattern.
 */
package com.pelvavik.im.teacha.tools;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.app.App;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of messages as text.
 */
public class DateUtil {

    public enum DateUtilFormat {
        yyyyMMddHHmmss("yyyy-MM-dd HH:mm:ss");

        private final String value;

        DateUtilFormat(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static String formatTime(long time, String pattern) {
        // A new formatter on each call means no formatter state is shared between callers on
        // different threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * A message time as a chat shows it: "HH:mm" today, "Yesterday HH:mm", "MM-dd HH:mm" earlier
     * this year, else "yyyy-MM-dd HH:mm".
     */
    public static String getMsgTime(long time) {
        Calendar msg = Calendar.getInstance();
        msg.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        // Going back one day of year rolls over the year, so on a year's first day "yesterday" is
        // the previous year's last day and sameDay still matches.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(msg, today)) {
            return formatTime(time, "HH:mm");
        }
        if (sameDay(msg, yesterday)) {
            return App.getInstance().getString(R.string.core_yesterday) + " " + formatTime(time, "HH:mm");
        }
        // Only the year is compared, so any other day of the current year, even a future one, gets
        // the month-day form.
        if (msg.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return formatTime(time, "MM-dd HH:mm");
        }
        return formatTime(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * Both year and day of year must match; day of year alone would wrongly match the same date in
     * different years.
     */
    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
