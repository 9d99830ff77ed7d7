/*
 * Formats an instant as text in the device's default locale and time zone; a null Date becomes an
 * empty string, which the millis overload can never produce.
 */
package com.zennedor.library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** Formats epoch millis with the pattern, e.g. "yyyy-MM-dd HH:mm". */
    public static String getFormatTime(long millis, String pattern) {
        return getFormatTime(new Date(millis), pattern);
    }

    public static String getFormatTime(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter is made per call, so no SimpleDateFormat instance is shared between
        // callers.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
