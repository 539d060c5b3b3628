// Stand-in for the Sensors Analytics SDK's SAConfigOptions (not served): it only holds the options
// the app sets; nothing reads them, since analytics is not sent anywhere in this build.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {

    private final String serverUrl;
    private int autoTrackEventType;
    private boolean logEnabled;
    private boolean trackAppCrash;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions setAutoTrackEventType(int eventType) {
        this.autoTrackEventType = eventType;
        return this;
    }

    public SAConfigOptions enableLog(boolean enabled) {
        this.logEnabled = enabled;
        return this;
    }

    public SAConfigOptions enableTrackAppCrash() {
        this.trackAppCrash = true;
        return this;
    }
}
