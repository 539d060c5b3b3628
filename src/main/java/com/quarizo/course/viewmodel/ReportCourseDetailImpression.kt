/*
 * Declares the reporting call for the course detail impression event, sending each argument under
 * the key named in its EventParam annotation.
 */
package com.quarizo.course.viewmodel

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * 课程详情页曝光埋点
 */
@EventName(name = "sndd_course_detail_impression")
interface ReportCourseDetailImpression {

    fun report(
            @EventParam(key = "id") id: String?,
            @EventParam(key = "log_type") log_type: String,
            @EventParam(key = "status") status: Int,
            @EventParam(key = "stay_time") stay_time: Long
    )
}
