// Stand-in for the base library com.yuyh.library (not served by any registry here): date helpers.
package com.yuyh.library.utils;

import java.util.Calendar;

public class DateUtils {

    public static int getCurYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
