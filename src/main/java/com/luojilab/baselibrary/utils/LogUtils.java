package com.luojilab.baselibrary.utils;

/**
 * Debug switch of the base libraries' logging (Logger); off until the app turns it on.
 */
public class LogUtils {

    /**
     * volatile, so a switch made on one thread is seen by loggers on other threads.
     */
    private static volatile boolean debug;

    private LogUtils() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebug() {
        return debug;
    }
}
