/*
 * Tells whether the current time has reached a date string, parsed with a China locale in the
 * device's default time zone.
 */
package com.galravex.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 当前时间是否已到 date（yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd）
     */
    public static boolean comparisonDate(String date) {
        if (date == null) {
            return false;
        }
        // The trimmed length picks the pattern: anything longer than 10 characters is read as date
        // and time, while a date alone is read as that day's midnight.
        String pattern = date.trim().length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            return System.currentTimeMillis() >= new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim()).getTime();
        } catch (ParseException e) {
            // Unparsable text, like null input, reports the date as not yet reached.
            return false;
        }
    }
}
