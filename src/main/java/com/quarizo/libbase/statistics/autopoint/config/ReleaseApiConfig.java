/*
 * Production endpoint set, used by ApiConfigProvider when debug mode is off and always for its
 * default pull-config address; the CTR getter returns an empty string.
 */
package com.quarizo.libbase.statistics.autopoint.config;

public class ReleaseApiConfig implements IConfig {

    @Override
    public String getPullConfigApi() {
        return "https://dasdk.analytics.example/dasdk/xdd/cfg/api/v1/Android/dacfg.do";
    }

    @Override
    public String getLogSdkApi() {
        return "https://logs.analytics.example/xdd/logsSdk.do";
    }

    @Override
    public String getCtrApi() {
        return "";
    }
}
