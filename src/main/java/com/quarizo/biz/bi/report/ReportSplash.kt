/*
 * Declares the splash-screen ad events: showing the ad page, tapping the ad, and tapping skip. All
 * three send the same five keys, with event_type page for the show and click for the two taps.
 * Every method also has an optional event_params argument.
 */
package com.quarizo.biz.bi.report

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * This event name is shared with ReportStudy, so page_name and name are what separate these events
 * from the study-room ones.
 */
@EventName(name = "sndd_app_traffic")
interface ReportSplash {

    /**
     * 开屏-广告页展示
     */
    fun reportShow(
        @EventParam(key = "event_type") eventType: String? = "page",
        @EventParam(key = "page_name") pageName: String = "开屏广告页",
        @EventParam(key = "name") name: String? = "开屏广告页",
        @EventParam(key = "module_name") moduleName: String? = "",
        @EventParam(key = "event_params") eventParams: String? = ""
    )

    /**
     *开屏-广告点击
     */
    fun reportClickAd(
        @EventParam(key = "event_type") eventType: String? = "click",
        @EventParam(key = "page_name") pageName: String = "开屏广告页",
        @EventParam(key = "name") name: String? = "广告页",
        @EventParam(key = "module_name") moduleName: String? = "查看广告内容",
        @EventParam(key = "event_params") eventParams: String? = ""
    )

    /**
     *开屏-点击跳过
     */
    fun reportClickIgnore(
        @EventParam(key = "event_type") eventType: String? = "click",
        @EventParam(key = "page_name") pageName: String = "开屏广告页",
        @EventParam(key = "name") name: String? = "跳过",
        @EventParam(key = "module_name") moduleName: String? = "跳过广告",
        @EventParam(key = "event_params") eventParams: String? = ""
    )
}
