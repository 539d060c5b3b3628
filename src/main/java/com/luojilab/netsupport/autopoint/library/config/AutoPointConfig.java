/*
 * Holds settings in one lazily created shared instance: endpoint URLs, context, debug and sandbox
 * flags, identity strings, network helpers, page name and the log engine. Setters return this so
 * calls can chain on getInstance(). Most reference setters reject null with a Guava
 * NullPointerException before storing. EventTracker reads the context, log engine, uid, seid and
 * mac when it builds each event, so these must be set before events are logged.
 */
package com.luojilab.netsupport.autopoint.library.config;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.luojilab.baselibrary.callback.DDNetResponseStructureAdapter;
import com.luojilab.baselibrary.callback.DDRequestBodyGenerator;
import com.luojilab.netsupport.autopoint.library.fun.LogEngine;

import java.util.Map;

import okhttp3.OkHttpClient;

public class AutoPointConfig {

    /**
     * These URLs are null until their setters run, since the constructor leaves them unset.
     */
    private String baseUrl;
    private String configUrl;
    private String postUrl;
    private String debugUrl;

    /**
     * EventTracker uses this to look up the network type and screen size for every event.
     */
    private Context context;

    private boolean debug;
    private boolean sandbox;

    /**
     * seid, uid and mac are copied into the seid, uid and mac fields of each event. If one is
     * null, that key is skipped when the query string is built.
     */
    private String seid;
    private String uid;
    private String token;
    private String appId;
    private String mac;
    private String channel;

    private DDNetResponseStructureAdapter responseAdapter;
    private DDRequestBodyGenerator requestBodyGenerator;

    private OkHttpClient httpClient;

    /**
     * Starts as an empty string rather than null.
     */
    private String pageName;

    private LogEngine logEngine;
    private boolean realtime;

    private Map<String, Object> extraParams;

    private static AutoPointConfig instance;


    private AutoPointConfig() {
        pageName = "";
    }

    /**
     * Creates the instance the first time any caller asks, so every caller shares the same state.
     */
    public static AutoPointConfig getInstance() {

        if (instance == null) {
            synchronized (AutoPointConfig.class) {
                if (instance == null) {
                    instance = new AutoPointConfig();
                }
            }
        }
        return instance;
    }


    public String getBaseUrl() {
        return baseUrl;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public String getDebugUrl() {
        return debugUrl;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public String getSeid() {
        return seid;
    }


    public String getUid() {
        return uid;
    }

    public DDNetResponseStructureAdapter getResponseAdapter() {
        return responseAdapter;
    }


    public String getAppId() {
        return appId;
    }


    public String getToken() {
        return token;
    }


    public String getMac() {
        return mac;
    }


    public String getChannel() {
        return channel;
    }

    public boolean isDebug() {
        return debug;
    }

    public Context getContext() {
        return context;
    }


    public OkHttpClient getHttpClient() {
        return httpClient;
    }


    public DDRequestBodyGenerator getRequestBodyGenerator() {
        return requestBodyGenerator;
    }


    public boolean isSandbox() {
        return sandbox;
    }


    public String getPageName() {
        return pageName;
    }

    public LogEngine getLogEngine() {
        return logEngine;
    }

    public boolean isRealtime() {
        return realtime;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }


    /**
     * Flags have no null case. For example, getInstance().setDebug(true).setSandbox(false) sets
     * both in one chain.
     */
    public AutoPointConfig setSandbox(boolean sandbox) {
        this.sandbox = sandbox;
        return this;
    }


    public AutoPointConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /**
     * Rejects null before storing. Every other reference setter does the same, except setPageName
     * and setLogEngine.
     */
    public AutoPointConfig setResponseAdapter(@NonNull DDNetResponseStructureAdapter responseAdapter) {
        Preconditions.checkNotNull(responseAdapter);
        this.responseAdapter = responseAdapter;
        return this;
    }

    public AutoPointConfig setBaseUrl(@NonNull String baseUrl) {
        Preconditions.checkNotNull(baseUrl);
        this.baseUrl = baseUrl;
        return this;
    }

    public AutoPointConfig setConfigUrl(@NonNull String configUrl) {
        Preconditions.checkNotNull(configUrl);
        this.configUrl = configUrl;
        return this;
    }

    public AutoPointConfig setDebugUrl(@NonNull String debugUrl) {
        Preconditions.checkNotNull(debugUrl);
        this.debugUrl = debugUrl;
        return this;
    }

    public AutoPointConfig setPostUrl(@NonNull String postUrl) {
        Preconditions.checkNotNull(postUrl);
        this.postUrl = postUrl;
        return this;
    }

    public AutoPointConfig setContext(@NonNull Context context) {
        Preconditions.checkNotNull(context);
        this.context = context;
        return this;
    }

    public AutoPointConfig setMac(@NonNull String mac) {
        Preconditions.checkNotNull(mac);
        this.mac = mac;
        return this;
    }


    public AutoPointConfig setToken(@NonNull String token) {
        Preconditions.checkNotNull(token);
        this.token = token;
        return this;
    }

    public AutoPointConfig setAppId(@NonNull String appId) {
        Preconditions.checkNotNull(appId);
        this.appId = appId;
        return this;
    }

    public AutoPointConfig setSeid(@NonNull String seid) {
        Preconditions.checkNotNull(seid);
        this.seid = seid;
        return this;
    }

    /**
     * Writes the same uid field as setUid, but this one returns this for chaining.
     */
    public AutoPointConfig setUserId(@NonNull String uid) {

        Preconditions.checkNotNull(uid);
        this.uid = uid;
        return this;
    }


    public AutoPointConfig setHttpClient(@NonNull OkHttpClient httpClient) {
        Preconditions.checkNotNull(httpClient);
        this.httpClient = httpClient;
        return this;
    }

    public AutoPointConfig setRequestBodyGenerator(@NonNull DDRequestBodyGenerator requestBodyGenerator) {
        Preconditions.checkNotNull(requestBodyGenerator);
        this.requestBodyGenerator = requestBodyGenerator;
        return this;
    }

    /**
     * Has no null check, so getPageName can return null after this call despite the empty-string
     * start.
     */
    public AutoPointConfig setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    /**
     * The engine events end in; EventTracker drops events while it is null.
     */
    public AutoPointConfig setLogEngine(LogEngine logEngine) {
        this.logEngine = logEngine;
        return this;
    }

    /**
     * Has the same effect as setUserId but returns nothing, so it cannot be chained.
     */
    public void setUid(@NonNull String uid) {
        Preconditions.checkNotNull(uid);
        this.uid = uid;
    }
}
