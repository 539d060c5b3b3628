package com.luojilab.netsupport.push;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;

import com.luojilab.netsupport.push.config.PushSdkConfig;

/**
 * One push platform (Getui, Huawei, Xiaomi): registers the device with the platform's SDK, tags
 * it, gives its token, and turns pushes off.
 */
public abstract class PushStrategy {

    /** Registers with the platform when it is available, with its own keys or the app's. */
    public void init(@NonNull Context context) {
        // An unavailable platform is skipped without registering.
        if (!isAvailable()) {
            return;
        }
        PushSdkConfig config = PushSdkConfig.getInstance();
        Pair<String, String> keys = getAppKeyPair();
        // Each half falls back on its own, e.g. a pair (id, null) uses the platform's id with the
        // app's key.
        String appId = keys != null && keys.first != null ? keys.first : config.getAppId();
        String appKey = keys != null && keys.second != null ? keys.second : config.getAppKey();
        // Null or empty ids become "", so register never gets null.
        register(context, TextUtils.isEmpty(appId) ? "" : appId, TextUtils.isEmpty(appKey) ? "" : appKey);
    }

    public abstract boolean isAvailable();

    protected abstract void register(@NonNull Context context, @NonNull String appId, @NonNull String appKey);

    public abstract void setToken(@NonNull Context context, @NonNull String token);

    @Nullable
    public abstract String getToken(@NonNull Context context);

    /** The platform's own app id and key, or null to use the app's. */
    @Nullable
    public abstract Pair<String, String> getAppKeyPair();

    public abstract String getPlatformName();

    protected abstract void switchPush();
}
