/*
 * Declares a report event as an annotated interface; the event name and each parameter key come
 * from annotations.
 */
package com.quarizo.ddcourse.ui.detail

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * 商品详情页曝光埋点
 */
@EventName(name = "sndd_course_detail_impression")
interface ReportCourseDetailImpression {
    /**
     * Only id accepts null.
     */
    fun report(@EventParam(key = "id") id: String?,
               @EventParam(key = "log_type") logType: Int,
               @EventParam(key = "status") status: Int,
               @EventParam(key = "stay_time") stayTime: Long)
}
