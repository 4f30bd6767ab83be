/*
 * Parses server time strings of the form yyyy-MM-dd HH:mm:ss, also accepting a T in place of the
 * space, and derives relative labels, countdowns, month and day text and comparisons from them in
 * the default time zone. Most methods parse with a shared static formatter and, on a
 * ParseException, print it and return a fallback (the input, an empty list, an empty string or
 * false). compare is different: it builds its own formatter and throws the ParseException to the
 * caller.
 */
package com.evdedex.dianxuetang.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_ = "yyyy-MM-dd";
    private static final long MINUTE = 60 * 1000;// 1分钟
    private static final long HOUR = 60 * MINUTE;// 1小时
    private static final long DAY = 24 * HOUR;// 1天
    private static final long WEEK = 7 * DAY;// 1周
    /**
     * A month counts as 30 days and a year as 360 days; these lengths feed only the relative
     * labels below.
     */
    private static final long MONTH = 30 * DAY;// 1月（30天计算）
    private static final long YEAR = 12 * MONTH;// 1年
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat FORMAT_ = new SimpleDateFormat("yyyy-MM-dd");
    public static final String[] MONTHS = new String[]{"一月", "二月", "三月", "四月", "五月",
            "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};

    /**
     * 格式化日期时间
     */
    public static String getUserFriendlyDate(String date) {
        // If the text can't be parsed, the input is returned unchanged. Otherwise the elapsed time
        // takes the first bracket it falls under and is truncated in that unit: 90 minutes gives
        // 1小时前, 10 days gives 1周前, and 400 days gives 1年前. A time in the future has a negative
        // difference and lands in the first bracket as 0秒前.
        String s = date;
        Calendar review = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        try {
            review.setTime(FORMAT.parse(date.replace("T", " ")));
            long diff = now.getTimeInMillis() - review.getTimeInMillis();
            if (diff < MINUTE) {
                if (diff < 0){
                    s = "0秒前";
                }else{
                    s = diff / 1000 + "秒前";
                }
            } else if (diff < HOUR) {
                if (diff < 0){
                    s = "0分钟前";
                }else{
                    s = diff / MINUTE + "分钟前";
                }
            } else if (diff < DAY) {
                if (diff < 0){
                    s = "0小时前";
                }else{
                    s = diff / HOUR + "小时前";
                }
            } else if (diff < WEEK) {
                if (diff < 0){
                    s = "0天前";
                }else{
                    s = diff / DAY + "天前";
                }
            } else if (diff < MONTH) {
                if (diff < 0){
                    s = "0周前";
                }else{
                    s = diff / WEEK + "周前";
                }
            } else if (diff < YEAR) {
                if (diff < 0){
                    s = "0月前";
                }else{
                    s = diff / MONTH + "月前";
                }
            } else {
                s = diff / YEAR + "年前";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 获得时间差
     */
    public static ArrayList<Integer> getDayCount(String endTime) {
        // Returns the days, hours and minutes left until endTime as three entries, or an empty
        // list if it can't be parsed.
        ArrayList<Integer> values = new ArrayList<Integer>();
        Calendar now = Calendar.getInstance();
        try {
            long n = now.getTimeInMillis();
            long e = FORMAT.parse(endTime.replace("T", " ")).getTime();
            long diff = e - n;
            // Each part is what remains after the larger unit: for 27 h 20 min left, day = 1, hour
            // = 27 - 24 = 3 and minute = 1640 - 27 * 60 = 20. A past endTime gives the same parts
            // negated, since division truncates toward zero.
            long day = diff / DAY;
            values.add((int) day);
            long hour = (diff / HOUR) - (int) day * 24;
            values.add((int) hour);
            long minute = (diff / MINUTE) - (int) (diff / HOUR) * 60;
            values.add((int) minute);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return values;
    }

    /**
     * 比较时间，是不是同一天
     */
    public static boolean isSameDay(String d1, String d2) {
        // Compares calendar year and day of year, so two times on the same date are equal whatever
        // their hours; unparseable input counts as a different day.
        boolean s = true;
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        try {
            c1.setTime(FORMAT.parse(d1.replace("T", " ")));
            c2.setTime(FORMAT.parse(d2.replace("T", " ")));
            if (c1.get(Calendar.YEAR) != c2.get(Calendar.YEAR)
                    || c1.get(Calendar.DAY_OF_YEAR) != c2.get(Calendar.DAY_OF_YEAR)) {
                s = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            s = false;
        }
        return s;
    }

    /**
     * 获取月
     */
    public static String getMonth(String date) {
        String s = "";
        Calendar r = Calendar.getInstance();
        try {
            r.setTime(FORMAT.parse(date.replace("T", " ")));
            // Calendar.MONTH is zero-based like the array index, so January maps to 一月.
            s = MONTHS[r.get(Calendar.MONTH)];
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 获取日
     */
    public static String getDay(String date) {
        String s = "";
        Calendar r = Calendar.getInstance();
        try {
            r.setTime(FORMAT.parse(date.replace("T", " ")));
            // Gives the day of month without padding, for example 5 rather than 05.
            s = String.valueOf(r.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 获取某天
     */
    public static String getDate(String date) {
        Calendar r = Calendar.getInstance();
        try {
            r.setTime(FORMAT.parse(date.replace("T", " ")));
            StringBuilder sb = new StringBuilder();
            // Calendar.MONTH is zero-based, so a value below 9 means a one-digit month that needs
            // a leading zero: index 2 gives 03. The result is MM-dd.
            sb.append(r.get(Calendar.MONTH) < 9 ? "0" + String.valueOf(r.get(Calendar.MONTH) + 1) : String.valueOf(r.get(Calendar.MONTH) + 1));
            sb.append("-");
            sb.append(r.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + String.valueOf(r.get(Calendar.DAY_OF_MONTH)) : String.valueOf(r.get(Calendar.DAY_OF_MONTH)));

            return sb.toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取某天
     */
    public static String getYearDate(String date) {
        Calendar r = Calendar.getInstance();
        try {
            // Uses the date-only FORMAT_. SimpleDateFormat parsing stops after the pattern, so a
            // full date-time string also parses here and its time is dropped.
            r.setTime(FORMAT_.parse(date.replace("T", " ")));
            StringBuilder sb = new StringBuilder();
            sb.append(r.get(Calendar.YEAR));
            sb.append("-");
            sb.append(r.get(Calendar.MONTH) < 9 ? "0" + String.valueOf(r.get(Calendar.MONTH) + 1) : String.valueOf(r.get(Calendar.MONTH) + 1));
            sb.append("-");
            sb.append(r.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + String.valueOf(r.get(Calendar.DAY_OF_MONTH)) : String.valueOf(r.get(Calendar.DAY_OF_MONTH)));

            return sb.toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns true only when time1 is strictly earlier than time2; unlike the other methods it
     * does not replace T with a space.
     */
    public static boolean compare(String time1, String time2) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date1 = sdf.parse(time1);

        Date date2 = sdf.parse(time2);

        return date1.before(date2);


    }

    public static boolean hasLast15m(String time1) {
        time1 = time1.replace("T", " ");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date1 = null;
        try {
            date1 = sdf.parse(time1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date date2 = new Date();

        // Returns true once at least 15 minutes (900000 ms) have passed since time1; a time in the
        // future gives a negative difference and false.
        return date2.getTime() - date1.getTime() >= 15 * 60 * 1000;
    }

}
