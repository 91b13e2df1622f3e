/*
 * Formats and parses dates with SimpleDateFormat and does day arithmetic with Calendar, in the
 * default locale and time zone. The formatting helpers all funnel into date2String, and
 * string2DateTime only delegates to string2Date.
 */
package com.valratro.bigapple.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    private static final String DAY = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * 按 pattern 格式化
     */
    public static String date2String(Date date, String pattern) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe and none is shared
        // here.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * yyyy-MM-dd
     */
    public static String date2StringByDay(Date date) {
        return date2String(date, DAY);
    }

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String currentDate2StringByDay() {
        return date2StringByDay(new Date());
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String currentDate2String() {
        return date2String(new Date(), DATE_TIME);
    }

    /**
     * 读 "yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm" 或 "yyyy-MM-dd"；都不符时返回 null
     */
    public static Date string2Date(String str) {
        // Longest pattern first: parse reads only a leading part of the text, so trying the day
        // pattern first would accept a full timestamp and drop its time.
        String[] patterns = {DATE_TIME, "yyyy-MM-dd HH:mm", DAY};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern).parse(str);
            } catch (ParseException e) {
                // 试下一种格式
            }
        }
        return null;
    }

    /**
     * 同 string2Date
     */
    public static Date string2DateTime(String str) {
        return string2Date(str);
    }

    /**
     * 当天 00:00:00
     */
    public static Date getStartDate(Date date) {
        // Clearing all four time fields gives midnight of that day in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 加 day 天
     */
    public static Date addDay(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar carries over month and year ends, and a negative day goes back.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }

    /**
     * Calendar.DAY_OF_WEEK：1 为周日 … 7 为周六
     */
    public static int getDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 星期几
     */
    public static String getWeekOfDate(Date date) {
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // DAY_OF_WEEK runs 1 to 7 from Sunday, so subtracting 1 gives index 0 for Sunday.
        return weeks[getDayOfWeek(date) - 1];
    }
}
