package com.luojilab.netsupport.push.config;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonElement;

import okhttp3.OkHttpClient;

/**
 * Settings of the push module, set once at start through its chained setters: context, HTTP
 * client, the app's push ids and keys, the package name devices are tagged with, the user the
 * device's pushes are for (device token), debug output, and the hook pass-through messages go to.
 */
public class PushSdkConfig {

    /** Gets the data of a pass-through (non-notification) message; answers what to keep. */
    public interface PassThroughHandler {
        JsonElement handle(String source, JsonElement element);
    }

    private static final PushSdkConfig instance = new PushSdkConfig();

    private Context context;
    private OkHttpClient httpClient;
    private String appId;
    private String appKey;
    private String appSecret;
    private String deviceToken;
    private String packageName;
    private String xiaomiAppId;
    private String xiaomiAppKey;
    private int timeout;
    private boolean debug;
    private PassThroughHandler passThroughHandler;

    private PushSdkConfig() {
    }

    public static PushSdkConfig getInstance() {
        return instance;
    }

    public PushSdkConfig setContext(@NonNull Context context) {
        // The application context is kept when there is one, so this long-lived singleton holds no
        // Activity.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        return this;
    }

    @Nullable
    public Context getContext() {
        return context;
    }

    public PushSdkConfig setHttpClient(@Nullable OkHttpClient httpClient) {
        this.httpClient = httpClient;
        return this;
    }

    @NonNull
    public OkHttpClient getHttpClient() {
        // Created on first use and kept, so later calls share one client.
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }

    public PushSdkConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public PushSdkConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public PushSdkConfig setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public PushSdkConfig setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        return this;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public PushSdkConfig setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public String getPackageName() {
        return packageName;
    }

    public PushSdkConfig setXiaomiAppId(String xiaomiAppId) {
        this.xiaomiAppId = xiaomiAppId;
        return this;
    }

    public String getXiaomiAppId() {
        return xiaomiAppId;
    }

    public PushSdkConfig setXiaomiAppKey(String xiaomiAppKey) {
        this.xiaomiAppKey = xiaomiAppKey;
        return this;
    }

    public String getXiaomiAppKey() {
        return xiaomiAppKey;
    }

    /**
     * The app passes its push vendor code here (see the app's PushInitializer); it is kept as the
     * push type PushCenter chooses the platform by.
     */
    public PushSdkConfig setTimeout(int timeout) {
        this.timeout = timeout;
        // Should be set before PushCenter first picks a platform, since the choice is kept.
        PushInitializers.getInstance().pushType = timeout;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    public PushSdkConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public PushSdkConfig setPassThroughHandler(@Nullable PassThroughHandler passThroughHandler) {
        this.passThroughHandler = passThroughHandler;
        return this;
    }

    @Nullable
    public PassThroughHandler getPassThroughHandler() {
        return passThroughHandler;
    }

    /** Records the user (pid) this device's pushes are for. */
    public void registerDevice(@Nullable String pid) {
        // Overwrites the value given to setDeviceToken; both share one field.
        this.deviceToken = pid;
    }

    public void registerDeviceWithDebug(@Nullable String pid, boolean debug) {
        // debug is set before the pid is recorded.
        this.debug = debug;
        registerDevice(pid);
    }
}
