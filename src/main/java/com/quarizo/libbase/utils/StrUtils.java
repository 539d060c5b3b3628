package com.quarizo.libbase.utils;

import java.util.Locale;

/**
 * Small string formatting helpers.
 */
public class StrUtils {

    /** Seconds as "mm:ss" (negative counts as 0; an hour or more keeps counting minutes). */
    public static String convertDuration(int seconds) {
        int s = Math.max(seconds, 0);
        // Minutes are not wrapped at 60: 3725 seconds gives "62:05". Locale.US keeps the digits
        // ASCII.
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** An 11-digit phone with its middle four digits hidden: 138****5678. */
    public static String hideMiddlePhoneNumber(String phone) {
        // Null or shorter than 11 characters keeps only the first three, or hides everything when
        // four or fewer.
        if (phone == null || phone.length() < 11) {
            return hideLastPhoneNumber(phone);
        }
        // A longer input keeps its whole tail: 12 digits show five after the stars.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Every character of the phone hidden (one '*' each). */
    public static String hideAllPhoneNumber(String phone) {
        if (phone == null) {
            return "";
        }
        return stars(phone.length());
    }

    /** The first three characters kept and the rest hidden; four or fewer are hidden whole. */
    public static String hideLastPhoneNumber(String phone) {
        // Null ends up as "" through hideAllPhoneNumber.
        if (phone == null || phone.length() <= 4) {
            return hideAllPhoneNumber(phone);
        }
        return phone.substring(0, 3) + stars(phone.length() - 3);
    }

    /**
     * A count of 0 gives an empty string.
     */
    private static String stars(int count) {
        StringBuilder builder = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            builder.append('*');
        }
        return builder.toString();
    }
}
