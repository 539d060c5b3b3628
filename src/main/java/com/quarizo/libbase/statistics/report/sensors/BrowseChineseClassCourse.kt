/*
 * Declares view_page_mycourse for ReporterDedaoAndSensor; its single nullable argument goes out
 * under roadmap_refer1, beside the refer2 and refer3 keys of the chapter events.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName("view_page_mycourse")
@EventReporter(ReporterDedaoAndSensor::class)
interface BrowseChineseClassCourse {

    fun report(@EventParam("roadmap_refer1") roadSource: String?)
}
