/*
 * Singleton uncaught-exception handler. init installs it as the default for every thread, and on a
 * crash it only logs the thread name and stack trace under the tag CrashHandler.
 */
package com.jalritro.caicai.utils;

import android.content.Context;
import android.util.Log;

/**
 * Logs uncaught exceptions. It does not end the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler instance = new CrashHandler();

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("CrashHandler", "uncaught exception in " + thread.getName(), ex);
    }
}
