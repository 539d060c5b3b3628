/*
 * Writes the patch loader's messages to logcat under one tag; info lines depend on isLogOpen,
 * error lines are written regardless.
 */
package com.luojilab.ddfix.patch.log;

import android.util.Log;

/** Log of the patch loader; silent unless isLogOpen (PatchManager.isDebug). */
public class PatchLog {

    private static final String TAG = "ddfix";

    /**
     * Read on every info call, so a change applies from the next message.
     */
    public static boolean isLogOpen = false;

    public static void i(String msg) {
        if (isLogOpen) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg, Throwable e) {
        if (isLogOpen) {
            Log.i(TAG, String.valueOf(msg), e);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }
}
