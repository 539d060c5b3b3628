/*
 * Sends one live-room event for an activity. It collects the app version, SDK level and release,
 * brand and model, and the Wi-Fi or mobile state, then passes them to the reporter. Any Exception
 * is caught and ignored, so reporting problems do not reach the caller.
 */
package com.quarizo.livepanel.ui.utils

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.quarizo.livepanel.ui.watchlive.activity.LivePanelActivity
import com.alvavan.reporter.Reporter

/**
 * 记录log
 */
fun LivePanelActivity.postLog(
    action: String,
    datas: HashMap<String, Any>
) {
    try {
        var wifiName = ""
        var wifiRssi = ""
        // With Wi-Fi on, only the signal strength is filled and wifiName stays empty. Otherwise
        // wifiRssi stays empty and wifiName is "4G" or "other".
        if (NetworkUtils.getWifiEnabled()) {
            val wifiInfo = (applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
            wifiRssi = wifiInfo.rssi.toString()
        } else {
            wifiName = if (NetworkUtils.is4G()) {
                "4G"
            } else {
                "other"
            }
        }
        // The OS argument is formatted as SDK level, an underscore, then the release, such as
        // 28_9.
        Reporter.create(ReportInLiveRoom::class.java).report(
            action,
            AppUtils.getAppVersionName(),
            Build.VERSION.SDK_INT.toString() + "_" + Build.VERSION.RELEASE,
            Build.BRAND + "_" + Build.MODEL,
            wifiRssi,
            wifiName
        )
    } catch (e: Exception) {
        //ignore
    }

}
