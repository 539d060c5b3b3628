/*
 * Declares the event name and parameter keys through annotations. ReportLog gets an implementation
 * from Reporter.create and calls report with six nullable strings.
 */
package com.quarizo.livepanel.ui.utils

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

@EventName(name = "sndd_in_live_room")
public interface ReportInLiveRoom {
    public fun report(
        @EventParam(key = "action") action: String?,
        @EventParam(key = "app_version") appVersion: String?,
        @EventParam(key = "os_version") osVersion: String?,
        @EventParam(key = "os_device") osDevice: String?,
        @EventParam(key = "wifi_rssi") wifiRssi: String?,
        @EventParam(key = "wifi_name") wifiName: String?
    )
}
