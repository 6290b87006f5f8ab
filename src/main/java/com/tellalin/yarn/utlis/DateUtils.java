/*
 * Formats epoch milliseconds with a given pattern and tests whether a date is the current day in
 * the device's time zone.
 */
package com.tellalin.yarn.utlis;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtils {

    public static String convertToString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static boolean isToday(Date date) {
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        // Year and day-of-year must both match, so the same date last year is not today.
        return today.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }
}
