package com.quarizo.libbase.utils;

import android.content.Context;

/**
 * A named preference file, as PreferenceStore; floats read as 1.0 (normal speed) when unset.
 */
public class SharedPreferencesHelper extends PreferenceStore {

    public SharedPreferencesHelper(Context context, String name) {
        super(context, name);
    }

    public float getFloat(String key) {
        // An unset key reads 1.0; getFloat(key, default) gives any other default.
        return getFloat(key, 1.0f);
    }
}
