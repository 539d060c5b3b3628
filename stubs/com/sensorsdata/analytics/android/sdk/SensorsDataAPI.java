// Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android.sdk.SensorsDataAPI,
// not served): analytics is not sent anywhere in this build, so every call is a no-op; the few
// values it gives back are plain local ones.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

import java.util.UUID;

public class SensorsDataAPI {

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    /**
     * A new id on every process start; the real SDK keeps its anonymous id across launches.
     */
    private final String anonymousId = UUID.randomUUID().toString();
    private String loginId;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context) {
        return INSTANCE;
    }

    public static void startWithConfigOptions(Context context, Object configOptions) {
    }

    public void setViewProperties(View view, JSONObject properties) {
    }

    public void track(String eventName) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void login(String loginId) {
        this.loginId = loginId;
    }

    public void logout() {
        this.loginId = null;
    }

    public String getDistinctId() {
        return loginId != null ? loginId : anonymousId;
    }

    public void registerSuperProperties(JSONObject properties) {
    }

    public void profileSet(JSONObject properties) {
    }

    public void ignoreAutoTrackFragment(Class<?> fragment) {
    }

    public void trackFragmentAppViewScreen() {
    }

    public void enableHeatMap() {
    }

    public void enableVisualizedAutoTrack() {
    }

    public void showUpX5WebView(Object x5WebView, boolean enableVerify) {
    }
}
