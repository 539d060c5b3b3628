package com.luojilab.ddrncore.config;

import android.app.Application;

/**
 * Settings of the bundle update module: the application, the update server's base URL and the
 * minimum interval between two checks of one package (default one hour).
 */
public class ApiConfig {

    public static final String SINGLE_UPDATE_PATH = "rn/package/update";
    public static final String BATCH_UPDATE_PATH = "rn/package/batch_update";

    /**
     * Eager singleton: every setting here is shared across the process and can change at any time.
     */
    private static final ApiConfig INSTANCE = new ApiConfig();

    private Application application;
    /**
     * Read once, when the singleton is created. A system property of that name replaces the
     * built-in default.
     */
    private String baseUrl = System.getProperty("juvenile.baseUrl", "http://127.0.0.1:18080/");
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, which is one hour.
     */
    private long checkInterval = 60 * 60 * 1000L;

    public static ApiConfig getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    public ApiConfig setApplication(Application application) {
        this.application = application;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public ApiConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        return this;
    }

    public long getCheckInterval() {
        return checkInterval;
    }

    public ApiConfig setCheckInterval(long checkInterval) {
        this.checkInterval = checkInterval;
        return this;
    }
}
