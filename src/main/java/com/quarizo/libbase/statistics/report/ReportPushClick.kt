package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventParamMap
import com.alvavan.reporter.annotations.EventReporter

/**
 * The keys start with a literal dollar sign, escaped so Kotlin does not read it as a template. The
 * map may be null and holds any extra fields.
 */
@EventName(name = "AppOpenNotification")
@EventReporter(clazz = ReporterDedaoAndSensor::class)
interface ReportPushClick {

    /**
     * 点击神策消息通知统计
     *
     * @param sf_msg_title   神策消息标题
     * @param sf_msg_content 神策消息内容
     * @param sf_msg_id      神策消息id
     * @param sf_plan_id     神策触达计划id
     * @param sf_audience_id 神策受众id
     * @param sf_link_url    神策消息链接
     * @param sf_plan_name   神策触达计划名称
     * @param sf_plan_strategy_id 神策触达计划实验组id
     * @param map            其他参数
     */
    fun report(
            @EventParam(key = "\$sf_msg_title") sf_msg_title: String?,
            @EventParam(key = "\$sf_msg_content") sf_msg_content: String?,
            @EventParam(key = "\$sf_msg_id") sf_msg_id: String?,
            @EventParam(key = "\$sf_plan_id") sf_plan_id: String?,
            @EventParam(key = "\$sf_audience_id") sf_audience_id: String?,
            @EventParam(key = "\$sf_link_url") sf_link_url: String?,
            @EventParam(key = "\$sf_plan_name") sf_plan_name: String?,
            @EventParam(key = "\$sf_plan_strategy_id") sf_plan_strategy_id: String?,
            @EventParamMap map: Map<String, String>?
    )


}
