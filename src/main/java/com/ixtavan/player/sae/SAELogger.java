package com.ixtavan.player.sae;

import android.util.Log;

/** Debug log of the signal engine (seek, speed, release). */
public final class SAELogger {

    private static final String TAG = "SAEngine";

    private SAELogger() {
    }

    public static void log(String msg) {
        // Always logged at debug level; there is no on/off switch here.
        Log.d(TAG, msg);
    }
}
