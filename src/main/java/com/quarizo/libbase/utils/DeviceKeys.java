package com.quarizo.libbase.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.drasazo.creator.AppDelegate;

import java.util.UUID;

/**
 * A key that stays the same for this install on this device: made once from ANDROID_ID (or a
 * random UUID) and kept in the config preferences.
 */
public class DeviceKeys {
    public static final DeviceKeys instance = new DeviceKeys();
    private static final String KEY = "key_device_unique_key";
    private String uniqueKey;

    public synchronized String getUniqueKey() {
        if (!TextUtils.isEmpty(uniqueKey)) {
            return uniqueKey;
        }
        Context context = AppDelegate.getAppContext();
        if (context == null) {
            return "";
        }
        PreferenceStore store = new PreferenceStore(context, "dd.juvenile.config");
        String key = store.getString(KEY);
        if (TextUtils.isEmpty(key)) {
            String androidId = null;
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
            }
            key = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString().replace("-", "")
                    : UUID.nameUUIDFromBytes(androidId.getBytes()).toString().replace("-", "");
            store.putString(KEY, key);
        }
        uniqueKey = key;
        return key;
    }
}
