// Stand-in for the Sensors Analytics SDK's page interface
// (com.sensorsdata.analytics.android.sdk.ScreenAutoTracker, not served): a screen that tells the
// page-view tracker its URL and extra properties.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public interface ScreenAutoTracker {

    String getScreenUrl();

    JSONObject getTrackProperties() throws JSONException;
}
