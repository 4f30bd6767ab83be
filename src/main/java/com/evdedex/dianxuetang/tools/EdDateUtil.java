/*
 * Formats epoch milliseconds, given as a long or a numeric string, into yyyy/MM/dd text in the
 * default time zone. It also gives the current time as yyyy/MM/dd HH:mm:ss and tests whether a
 * millisecond string lies in the past.
 */
package com.evdedex.dianxuetang.tools;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class EdDateUtil {

    public static String mills2Date(long mills) {
        Date date = new Date(mills);
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(gc.getTime());
    }

    public static String getNowStr() {
        Date date = new Date();
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return format.format(gc.getTime());

    }

    /**
     * Returns an empty string for empty or non-numeric input instead of throwing, unlike
     * isPastDue.
     */
    public static String mills2Date(String strMills) {
        String value = "";
        if (TextUtils.isEmpty(strMills)) {
            return value;
        }
        long mills;
        try {
            mills = Long.parseLong(strMills);
        } catch (NumberFormatException e) {
            return value;
        }
        Date date = new Date(mills);
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        value = format.format(gc.getTime());
        return value;
    }

    public static boolean isPastDue(String strMills) {
        // Throws NumberFormatException for non-numeric text; a time equal to now does not count as
        // past due.
        long mills = Long.parseLong(strMills);
        long nowMills = new Date().getTime();
        return mills < nowMills;
    }
}
