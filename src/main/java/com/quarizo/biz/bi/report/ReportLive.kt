/*
 * Defines one traffic-event method, keyed by annotations, for a click on the course-guide button
 * of the purchased live-course list.
 */
package com.quarizo.biz.bi.report

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

@EventName(name = "sndd_app_traffic")
interface ReportLive {
    /**
     * Every parameter has a default, so a no-argument call sends event_type "click"; the button
     * label goes under module_name, not ReportHome's module_type.
     */
    fun clickCourseGuide(
        @EventParam(key = "from_name") from_name: String = "暂无",
        @EventParam(key = "event_type") event_type: String = "click",
        @EventParam(key = "name") name: String = "上课指南",
        @EventParam(key = "module_name") module_name: String = "按钮",
        @EventParam(key = "page_name") page_name: String = "直播课已购列表页"
    )


}
