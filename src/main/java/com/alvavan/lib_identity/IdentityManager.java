package com.alvavan.lib_identity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Keeps this install's device id. The id is set once at start (the Android ID when it can be
 * read); without one, a random id is made and kept, so it stays the same across starts.
 */
public class IdentityManager {

    private static final String PREFS = "igc_identity";
    private static final String KEY_DEVICE_ID = "device_id";

    private static final IdentityManager INSTANCE = new IdentityManager();

    private Context context;
    private String deviceId;

    private IdentityManager() {
    }

    public static IdentityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        // The application context is kept because this instance lives as long as the process;
        // holding an activity would keep that activity alive.
        this.context = context.getApplicationContext();
    }

    public synchronized Context getContext() {
        return context;
    }

    /**
     * A blank id is ignored; the id is stored so it is kept on later starts.
     */
    public synchronized void setDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        this.deviceId = deviceId;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply() writes in the background, but the id is already held in memory, so a read
            // right after this call sees it.
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
    }

    /**
     * The id set at start, else the stored one, else a new random id (stored). Empty only when
     * there is no context yet.
     */
    public synchronized String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        SharedPreferences prefs = prefs();
        // The empty answer is not cached, so a call after init still finds or makes the stored id.
        if (prefs == null) {
            return "";
        }
        String stored = prefs.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(stored)) {
            // A random UUID without its dashes, which leaves 32 hex characters.
            stored = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, stored).apply();
        }
        // Cached, so every later call returns the same id without reading the preferences.
        deviceId = stored;
        return deviceId;
    }

    @SuppressLint("HardwareIds")
    public synchronized String getAndroidId() {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Never null. When no Android ID can be read, the result is an empty string.
        return id == null ? "" : id;
    }

    private SharedPreferences prefs() {
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
