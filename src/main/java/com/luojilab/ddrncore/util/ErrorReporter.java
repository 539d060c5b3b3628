package com.luojilab.ddrncore.util;

import android.util.Log;

import com.google.gson.Gson;

/** Reports errors of the update module (to the log) and parses its JSON files. */
public class ErrorReporter {

    /**
     * Gson instances are thread-safe, so one is shared by all callers.
     */
    private static final Gson GSON = new Gson();

    public static void report(Throwable t, String message) {
        // A null message is logged as the text "null".
        Log.e("ddrncore", String.valueOf(message), t);
    }

    /** Parses json; throws on malformed input (callers catch and treat the file as absent). */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // Gson returns null for empty input. Turning that into an exception gives callers a single
        // failure path.
        T value = GSON.fromJson(json, clazz);
        if (value == null) {
            throw new IllegalArgumentException("empty json for " + clazz.getSimpleName());
        }
        return value;
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
