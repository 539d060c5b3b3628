package com.quarizo.libbase.utils;

import java.util.Locale;

/**
 * Small string formatting helpers.
 */
public class StrUtils {

    /** Seconds as "mm:ss" (negative counts as 0; an hour or more keeps counting minutes). */
    public static String convertDuration(int seconds) {
        int s = Math.max(seconds, 0);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
