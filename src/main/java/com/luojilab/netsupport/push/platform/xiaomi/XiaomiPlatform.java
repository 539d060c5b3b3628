/*
 * Xiaomi push strategy that reports itself unavailable, so PushStrategy.init returns before
 * calling register. Its token is the client id stored in PushSettings.
 */
package com.luojilab.netsupport.push.platform.xiaomi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.luojilab.netsupport.push.PushStrategy;
import com.luojilab.netsupport.push.config.PushSdkConfig;
import com.luojilab.netsupport.push.settings.PushSettings;

/**
 * Xiaomi push. The Xiaomi push SDK is not part of this build, so the platform is not available:
 * init registers nothing and no token arrives; it keeps the keys it was given.
 */
public class XiaomiPlatform extends PushStrategy {

    private static XiaomiPlatform instance;

    private String appId;
    private String appKey;

    public static XiaomiPlatform getInstance() {
        // Lazily creates the single instance; the lock is taken only while it is still null.
        if (instance != null) return instance;
        synchronized (XiaomiPlatform.class) {
            if (instance == null) {
                instance = new XiaomiPlatform();
            }
        }
        return instance;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    protected void register(@NonNull Context context, @NonNull String appId, @NonNull String appKey) {
        // Only stores the keys; no SDK is called.
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public void setToken(@NonNull Context context, @NonNull String token) {
    }

    @Nullable
    @Override
    public String getToken(@NonNull Context context) {
        // Returns the one client id PushSettings keeps for all platforms, or null when none was
        // saved.
        return PushSettings.getClientId();
    }

    @Nullable
    @Override
    public Pair<String, String> getAppKeyPair() {
        // The pair itself is never null, but either element may be null when the Xiaomi id or key
        // was never set. PushStrategy.init would then use the app's id or key for that element.
        PushSdkConfig config = PushSdkConfig.getInstance();
        return new Pair<>(config.getXiaomiAppId(), config.getXiaomiAppKey());
    }

    @Override
    public String getPlatformName() {
        return "XIAOMI";
    }

    @Override
    protected void switchPush() {
    }
}
