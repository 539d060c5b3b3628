package com.quarizo.libbase.utils;

import java.util.Locale;

/**
 * Audio durations as the lists show them.
 */
public class DurationUtils {

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour on; negative counts as 0.
     */
    public static String formatDuration(int seconds) {
        int s = Math.max(seconds, 0);
        int hours = s / 3600;
        int minutes = (s % 3600) / 60;
        int rest = s % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, rest);
    }
}
