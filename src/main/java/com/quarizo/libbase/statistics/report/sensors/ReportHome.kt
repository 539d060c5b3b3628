/*
 * Declares click_operation_area for ReporterDedaoAndSensor through two methods that fill the same
 * five element keys; only reportClick also has lesson_name.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName("click_operation_area")
@EventReporter(ReporterDedaoAndSensor::class)
interface ReportHome {
    /**
     * Each argument has a default, so callers can name just the fields they know.
     * reportWithDefaults puts artId, titleType, title, linkUrl and remark into element_source,
     * element_position, element_name, element_target_url and element_page, so those parameter
     * names do not describe the keys they fill; changing either method's keys would make the two
     * calls disagree on one event.
     */
    fun reportClick(@EventParam(key = "element_source") element_source:String? = "元素区域",//元素区域
                    @EventParam(key = "element_position") element_position:String? = "元素位置",//元素位置
                    @EventParam(key = "element_name") element_name:String? = "元素名称",//元素名称
                    @EventParam(key = "element_target_url") element_target_url:String? = "落地页URL",//元素点击后的URL
                    @EventParam(key = "element_page") element_page:String? = "元素所在页面",//页面
                    @EventParam(key = "lesson_name") lesson_name:String? = "")

    /**
     * The same event under the name the course and live screens call: area, position, name, target
     * URL and page, in reportClick's order.
     */
    fun reportWithDefaults(@EventParam(key = "element_source") artId: String? = "元素区域",
                           @EventParam(key = "element_position") titleType: String? = "元素位置",
                           @EventParam(key = "element_name") title: String? = "元素名称",
                           @EventParam(key = "element_target_url") linkUrl: String? = "落地页URL",
                           @EventParam(key = "element_page") remark: String? = "元素所在页面")
}
