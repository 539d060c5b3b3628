package com.luojilab.baselibrary.utils;

import android.util.Log;

/**
 * Logcat output of the base libraries, switched with LogUtils.setDebug: debug and info lines only
 * while debugging is on, errors always.
 */
public class Logger {

    private Logger() {
    }

    public static void debug(String tag, String msg) {
        if (LogUtils.isDebug()) {
            // String.valueOf logs a null msg as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (LogUtils.isDebug()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        // Errors ignore the debug switch and are always written.
        Log.e(tag, String.valueOf(msg));
    }
}
