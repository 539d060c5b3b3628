package com.quarizo.libbase.net.util;

import android.support.annotation.Nullable;

/**
 * Reads a flag given as text: "true" in any letter case or "1" is true, anything else (and null)
 * false; the same rule as the JSON adapter com.quarizo.libbase.net.adapter.BooleanParser.
 */
public final class BooleanParser {

    /**
     * Static use only.
     */
    private BooleanParser() {
    }

    /**
     * Examples: "TRUE" and "1" give true; "yes", "0", "" and null give false.
     */
    public static boolean parse(@Nullable String value) {
        return com.quarizo.libbase.net.adapter.BooleanParser.parseBoolean(value);
    }
}
