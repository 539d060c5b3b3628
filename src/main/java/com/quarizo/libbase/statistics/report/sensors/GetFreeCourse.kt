/*
 * Declares get_free_course for ReporterDedaoAndSensor, sending a course's id and name together
 * with a teacher name.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName("get_free_course")
@EventReporter(ReporterDedaoAndSensor::class)
interface GetFreeCourse {
    /**
     * All three are nullable Strings, so an unknown teacher can be passed as null.
     */
    fun report(
            @EventParam(key = "course_id") course_id: String?,//专栏id/讲书id
            @EventParam(key = "course_name") course_name: String?,//专栏名称/讲书名称
            @EventParam(key = "teacher_name") teacher_name: String?//老师名称
    )
}
