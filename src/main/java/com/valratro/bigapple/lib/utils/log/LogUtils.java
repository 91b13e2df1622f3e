/*
 * Logs errors under one fixed tag; a null message is written as "null".
 */
package com.valratro.bigapple.lib.utils.log;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    private static final String TAG = "bigapple";

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
