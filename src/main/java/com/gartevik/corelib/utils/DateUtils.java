/*
 * Parses and formats dates with a caller-given pattern under the Chinese locale. Each call builds
 * its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.gartevik.corelib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static Date String2Date(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
    }

    public static String Date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
