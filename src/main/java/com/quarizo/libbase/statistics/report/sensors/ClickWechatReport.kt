/*
 * Declares the click_wechat_report event for ReporterDedaoAndSensor, carrying page, attention and
 * status values.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

/**
 *微信学习报告
 */
@EventName("click_wechat_report")
@EventReporter(ReporterDedaoAndSensor::class)
interface ClickWechatReport {
    /**
     * Every argument has a default, so report() with no arguments compiles; current_page is
     * non-null, while the other two default to fixed text yet still accept an explicit null.
     */
    fun report(
        @EventParam(key = "current_page") current_page: String = "微信学习报告",
        @EventParam(key = "current_attention") current_attention: String? = "未获取到 current_attention",
        @EventParam(key = "current_status") current_status: String? = "未获取到 current_status"
    )
}
