/*
 * Lazily created singleton over the private "ddrncore" preferences; missing longs read as 0 and
 * writes go out with apply.
 */
package com.luojilab.ddrncore.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.luojilab.ddrncore.config.ApiConfig;

/** Preferences of the update module (file "ddrncore"). */
public class SpUtils {

    /**
     * volatile lets the double-checked creation publish a fully built instance to other threads.
     */
    private static volatile SpUtils instance;
    private final SharedPreferences sp;

    private SpUtils(Context context) {
        sp = context.getSharedPreferences("ddrncore", Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance() {
        if (instance == null) {
            synchronized (SpUtils.class) {
                if (instance == null) {
                    // ApiConfig's application must be set first; otherwise getSharedPreferences is
                    // called on null and throws.
                    instance = new SpUtils(ApiConfig.getInstance().getApplication());
                }
            }
        }
        return instance;
    }

    public long getLong(String key) {
        return sp.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
