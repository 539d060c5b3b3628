/*
 * Declares the study-room events: the bottom-bar switch, the page view, and taps on class entry,
 * playback, a purchased course, download and profile. clickNavigatorStudy and pageStudy can be
 * called with no arguments. clickClassEntry and clickGood need only name and log_id.
 * clickClassPlayback, clickDownload and clickProfile have no defaults, so the caller supplies
 * every field, including event_type, page_name and zone_name.
 */
package com.quarizo.biz.bi.report

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * This is the same event name as ReportSplash, so reports from the two interfaces differ only in
 * their parameter values, such as page_name. Each parameter's key comes from its annotation.
 * Renaming a Kotlin parameter leaves the reported key unchanged, while editing a key string
 * changes what is sent.
 */
@EventName(name = "sndd_app_traffic")
interface ReportStudy {

    /**
     * 切换-底部书房
     */
    fun clickNavigatorStudy(
        @EventParam(key = "name") name: String = "书房",
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "module_type") module_type: String = "切换",
        @EventParam(key = "page_name") page_name: String = "首页",
        @EventParam(key = "zone_name") zone_name: String = "底导航"
    )

    /**
     * 页面展示-书房
     */
    fun pageStudy(
        @EventParam(key = "from_name") from_name: String = "暂无",
        @EventParam(key = "event_type") event_type: String = "page",
        @EventParam(key = "page_name") page_name: String = "书房",
        @EventParam(key = "name") name: String = "书房"
    )

    /**
     * 点击进入教室
     */
    fun clickClassEntry(
        @EventParam(key = "name") name: String,
        @EventParam(key = "log_id") log_id: String,
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "module_type") module_type: String = "进入教室",
        @EventParam(key = "page_name") page_name: String = "书房",
        @EventParam(key = "zone_name") zone_name: String = "直播课"
    )

    /**
     * 直播课-点击进入回放页面
     */
    fun clickClassPlayback(
        @EventParam(key = "name") name: String,
        @EventParam(key = "log_id") log_id: String,
        @EventParam(key = "event_type") event_type: String,
        @EventParam(key = "module_type") module_type: String,
        @EventParam(key = "page_name") page_name: String,
        @EventParam(key = "zone_name") zone_name: String
    )

    /**
     * 点击已购课程
     */
    fun clickGood(
        @EventParam(key = "name") name: String,
        @EventParam(key = "log_id") log_id: String,
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "module_type") module_type: String = "课程",
        @EventParam(key = "page_name") page_name: String = "书房",
        @EventParam(key = "zone_name") zone_name: String = "我的已购"
    )

    /**
     * 点击下载按钮
     */
    fun clickDownload(
        @EventParam(key = "name") name: String,
        @EventParam(key = "event_type") event_type: String,
        @EventParam(key = "module_type") module_type: String,
        @EventParam(key = "page_name") page_name: String,
        @EventParam(key = "zone_name") zone_name: String
    )

    /**
     * 点击个人信息
     */
    fun clickProfile(
        @EventParam(key = "name") name: String,
        @EventParam(key = "event_type") event_type: String,
        @EventParam(key = "module_type") module_type: String,
        @EventParam(key = "page_name") page_name: String,
        @EventParam(key = "zone_name") zone_name: String
    )
}
