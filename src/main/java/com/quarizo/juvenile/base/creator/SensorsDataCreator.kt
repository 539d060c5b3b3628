/*
 * Starts the Sensors Analytics SDK, choosing the debug or production project URL by
 * AppDelegate.isDebug. It turns on crash tracking, fragment view tracking, visualised auto-track
 * and heat maps, and excludes Glide's internal fragment. It registers channel and app name as
 * common properties. Any exception is printed and swallowed, so startup continues without
 * analytics.
 */
package com.quarizo.juvenile.base.creator

import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import com.drasazo.creator.AppDelegate
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

class SensorsDataCreator : AppCreator() {
    override fun init(app: AbsIGCApplication) {
        initSensorsData(app)
    }


    private fun initSensorsData(application: AbsIGCApplication) {
        try {
            val sensorsDataUrl: String =
                if (AppDelegate.isDebug()) "https://log.analytics.example/sa?project=default"
                else "https://log.analytics.example/sa?project=production"
            val saConfigOptions = SAConfigOptions(sensorsDataUrl)
            saConfigOptions.setAutoTrackEventType(15)
                .enableLog(AppDelegate.isDebug()) //是否打开debug模式
                .enableTrackAppCrash()
            // The sharedInstance calls below run after startWithConfigOptions so they act on the
            // SDK instance configured here.
            SensorsDataAPI.startWithConfigOptions(application, saConfigOptions)
            //开启fragment页面统计
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()
            //开启可视化全埋点
            SensorsDataAPI.sharedInstance().enableVisualizedAutoTrack()
            //开启点击热图
            SensorsDataAPI.sharedInstance().enableHeatMap()
            //不统计 Glide 内部添加的 Fragment
            SensorsDataAPI.sharedInstance().ignoreAutoTrackFragment(SupportRequestManagerFragment::class.java)
            // 创建一个保存公共属性的 JSONObject
            val commonProperties = JSONObject()
            val environment = AppDelegate.getAppEnv()
            commonProperties.put("channel", environment.channel)
            commonProperties.put("AppName", "安卓手机")
            // Super properties registered here are attached to every event tracked afterwards.
            SensorsDataAPI.sharedInstance().registerSuperProperties(commonProperties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
