package com.quarizo.libwidget.typeswitch;

import android.os.Looper;

/**
 * Thread checks for the type-switch layout.
 */
public class ThreadUtils {

    private ThreadUtils() {
    }

    /**
     * True when called on the main (UI) thread.
     */
    public static boolean isMainThread() {
        // This compares loopers, so a background thread with its own Looper still returns false.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
