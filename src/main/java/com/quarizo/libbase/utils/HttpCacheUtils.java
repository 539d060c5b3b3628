package com.quarizo.libbase.utils;

import android.content.Context;

/**
 * Last good response of a home card, kept as JSON under a key per card, so the card can be drawn
 * before (or without) the network.
 */
public class HttpCacheUtils {
    private static final String FILE = "dd.juvenile.http.cache";

    public static String getCache(Context context, String key) {
        if (context == null || key == null) {
            return "";
        }
        return new PreferenceStore(context, FILE).getString(key);
    }

    public static void saveCache(Context context, String json, String key) {
        if (context == null || key == null) {
            return;
        }
        new PreferenceStore(context, FILE).putString(key, json == null ? "" : json);
    }

    public static void setCache(Context context, String json, String key) {
        saveCache(context, json, key);
    }
}
