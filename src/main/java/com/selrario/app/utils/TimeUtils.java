/*
 * Static date and time helpers for formatting timestamps and measuring elapsed days. Second-based
 * inputs arrive as strings and are multiplied by 1000 into epoch milliseconds, then formatted with
 * a new SimpleDateFormat per call in the device locale and time zone. getBetweenDay relies on
 * getZeroHourTime to compare local midnights, and PreferencesManager uses it to expire a login
 * after 90 days.
 */
package com.selrario.app.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

    private static final SimpleDateFormat DATE_TIME_FMT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public static String getNowDate() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date currDate = new Date(System.currentTimeMillis());
        return formatter.format(currDate);
    }

    public static String getNowDateTime() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date currDate = new Date(System.currentTimeMillis());
        return formatter.format(currDate);
    }

    /**
     * 获取时间之间的天数差
     */
    public static int getBetweenDay(long loginTimeMills) {
        int day;
        // 0 stands for no saved time and is reported as 1, the same value as a login earlier
        // today.
        if (loginTimeMills == 0) {
            day = 1;
        } else {
            // Both ends are truncated to local midnight so the result counts calendar days, not
            // 24-hour spans; a login late yesterday checked early today still gives 2.
            long loginTime = getZeroHourTime(loginTimeMills);
            long nowDate = getZeroHourTime(System.currentTimeMillis());
            long betTime = nowDate - loginTime;
            day = (int) (betTime / (1000 * 60 * 60 * 24) + 1);
        }
        return day;
    }

    /**
     * 获取零点时间
     *
     */
    private static long getZeroHourTime(long timeMillis) {
        // Uses the default time zone, so the midnight found depends on the device setting.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);// HOUR, 12小时制; HOUR_OF_DAY 24小时制。
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    /**
     * 将日期转换为指定格式
     */
    public static String getFormatDate(String time) {
        // Parses and re-formats with the same pattern, so text after the date, such as a time
        // part, is dropped; an unparseable string gives an empty string.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date;
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return formatter.format(date);
    }

    /**
     * 将秒换算成日期
     */
    public static String getDateFromSeconds(String second) {
        if (second == null) {    //判断是否为空
            return "";
        }
        // Starts as the current time, so if the string is not a number the method formats today's
        // date instead of failing.
        Date date = new Date();
        try {
            date.setTime(Long.parseLong(second) * 1000);//此处必须要乘以1000
        } catch (NumberFormatException e) {
        }
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return formatter.format(date);
    }

    /**
     * 将秒换算成时间
     */
    public static String secondsToDateTime(String second) {
        if (second == null) {
            return "";
        }
        Date date = new Date();
        try {
            date.setTime(Long.parseLong(second) * 1000);
        } catch (NumberFormatException e) {
        }
        // Same fallback to the current time as getDateFromSeconds; this pattern leaves out the
        // year.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        return formatter.format(date);
    }

    /**
     * 将秒换算成时间
     */
    public static String secondsToDate(String second) {
        if (second == null) {
            return "";
        }
        Date date = new Date();
        try {
            date.setTime(Long.parseLong(second) * 1000);
        } catch (NumberFormatException e) {
        }
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return formatter.format(date);
    }

    /**
     * 将日期字符串转化为毫秒值
     */
    public static long date2Millis(String date) {
        Calendar cl = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // If parsing fails, cl keeps its initial value, so the current time in milliseconds is
        // returned.
        try {
            cl.setTime(df.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cl.getTimeInMillis();
    }

    /**
     * 取时间
     */
    public static long getHourTime(long timeMills) {
        // Hour of day in UTC, ignoring the local time zone: 90,000,000 ms leaves 3,600,000 after
        // removing whole days, giving 1.
        return (timeMills % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
    }


    /**
     * 毫秒转换为分钟和秒
     */
    public static String convertMillisTime(long millis) {
        // Minutes are total minutes, not wrapped at 60, followed by the leftover seconds: 125,000
        // ms gives 02:05 and 6,000,000 ms gives 100:00.
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }
}
