/*
 * Declares the view_app_page event, sent through ReporterDedaoAndSensor with a page url and a page
 * name.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventParamMap
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "view_app_page")
@EventReporter(clazz = ReporterDedaoAndSensor::class)
interface ReportActivityPage {

    fun report(
        @EventParam(key = "url")
        url: String?,
        @EventParam(key = "page_name")
        pageName: String?,
        @EventParamMap
        map: Map<String, String>?,
    )
}
