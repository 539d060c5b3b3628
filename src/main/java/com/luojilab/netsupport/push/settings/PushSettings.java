package com.luojilab.netsupport.push.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonObject;
import com.luojilab.netsupport.push.PushState;
import com.luojilab.netsupport.push.config.PushSdkConfig;

/**
 * What the push platforms reported: the client id (token) of this device, the platform code
 * (1 Huawei, 2 Xiaomi, 4 Getui), where it registered, and the user's push switch. Kept in the
 * "dd_push_settings" preferences once the push module has a context, in memory before.
 */
public class PushSettings {

    private static final String PREFS = "dd_push_settings";

    private static String clientId;
    private static int platformCode;
    private static PushState pushState = PushState.PUSH_NONE;

    private PushSettings() {
    }

    /**
     * Null until PushSdkConfig has a context; the getters then answer from the static fields.
     */
    @Nullable
    private static SharedPreferences prefs() {
        Context context = PushSdkConfig.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The static field is always updated. A value set before the context exists stays in memory
     * and is not copied to preferences later.
     */
    public static synchronized void setClientId(@Nullable String id) {
        clientId = id;
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putString("client_id", id).apply();
        }
    }

    @Nullable
    public static synchronized String getClientId() {
        SharedPreferences p = prefs();
        // A stored entry wins; the in-memory value is used only when the key is absent.
        return p == null ? clientId : p.getString("client_id", clientId);
    }

    /**
     * Codes as in the class comment: 1 Huawei, 2 Xiaomi, 4 Getui.
     */
    public static synchronized void setPlatformCode(int code) {
        platformCode = code;
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putInt("platform_code", code).apply();
        }
    }

    public static synchronized int getPlatformCode() {
        SharedPreferences p = prefs();
        // Zero when no code was ever set.
        return p == null ? platformCode : p.getInt("platform_code", platformCode);
    }

    /** Notes whether registering with platform succeeded. */
    public static void saveRegistration(@NonNull Context context, boolean registered, @NonNull String platform) {
        // Writes through the given context directly, so it works even before PushSdkConfig has
        // one. It is not synchronized like the other setters.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("registered", registered)
                .putString("platform", platform)
                .apply();
    }

    @NonNull
    public static synchronized PushState getPushState() {
        SharedPreferences p = prefs();
        if (p == null) {
            return pushState;
        }
        // Stored by enum name. A name PushState no longer has falls back to PUSH_NONE instead of
        // throwing.
        String name = p.getString("push_state", pushState.name());
        try {
            return PushState.valueOf(name);
        } catch (IllegalArgumentException e) {
            return PushState.PUSH_NONE;
        }
    }

    public static synchronized void setPushState(@NonNull PushState state) {
        pushState = state;
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putString("push_state", state.name()).apply();
        }
    }

    /**
     * Body of a push-settings request: this device (client id, platform, the user it is for, the
     * app package) and the time. The secret identifies the app and goes with the request itself.
     */
    @NonNull
    public static JsonObject buildRequestBody(@NonNull String secret) {
        PushSdkConfig config = PushSdkConfig.getInstance();
        JsonObject body = new JsonObject();
        // The client id may be null; Gson then writes a JSON null.
        body.addProperty("client_id", getClientId());
        body.addProperty("platform", getPlatformCode());
        body.addProperty("device_token", config.getDeviceToken());
        body.addProperty("package_name", config.getPackageName());
        // Seconds, not milliseconds: 1700000000123 ms gives 1700000000.
        body.addProperty("timestamp", System.currentTimeMillis() / 1000);
        return body;
    }
}
