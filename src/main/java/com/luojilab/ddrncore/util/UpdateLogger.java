/*
 * Writes debug lines to the Android log under one tag. A null message is logged as the text
 * "null".
 */
package com.luojilab.ddrncore.util;

import android.util.Log;

/** Debug log of the bundle update module. */
public class UpdateLogger {

    private static final String TAG = "ddrncore";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
