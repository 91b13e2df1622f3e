/*
 * Turns a Date into relative Chinese text, based on its age measured against the current clock.
 */
package com.jalritro.caicai.utils;

import com.valratro.bigapple.lib.utils.DateUtils;

import java.util.Date;

/**
 * Time as people say it: 刚刚, 5分钟前, 3小时前, 2天前, else the date.
 */
public class FriendlyTimeUtil {

    public static String friendlyTime(Date time) {
        long diff = System.currentTimeMillis() - time.getTime();
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            return diff / hour + "小时前";
        } else if (diff < 7 * day) {
            // Integer division floors, so 90 minutes gives "1小时前". A future time has a negative
            // diff and shows 刚刚, and an age of seven days or more falls back to DateUtils' day
            // date.
            return diff / day + "天前";
        }
        return DateUtils.date2StringByDay(time);
    }
}
