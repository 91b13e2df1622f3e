/*
 * Writes debug messages under one tag; String.valueOf turns a null message into "null".
 */
package com.jalritro.caicai.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    private static final String TAG = "caicai";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
