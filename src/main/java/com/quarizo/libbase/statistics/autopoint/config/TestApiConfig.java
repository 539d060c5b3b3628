/*
 * Test endpoint set that ApiConfigProvider picks when constructed with debug mode on; unlike the
 * release set it returns a non-empty CTR address.
 */
package com.quarizo.libbase.statistics.autopoint.config;

public class TestApiConfig implements IConfig {

    @Override
    public String getPullConfigApi() {
        return "http://eta-int.analytics.example/dasdk/xdd/cfg/api/v1/Android/dacfg.do";
    }

    @Override
    public String getLogSdkApi() {
        return "http://logs-test-online.analytics.example/log/xdd/logsSdk.do";
    }

    @Override
    public String getCtrApi() {
        return "http://etm-backend-int.analytics.example/api/v1/sapp/Android/debug/ctr";
    }
}
