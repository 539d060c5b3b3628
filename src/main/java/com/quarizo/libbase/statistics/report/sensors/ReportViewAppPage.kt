/*
 * Declares view_app_page for ReporterDedaoAndSensor with page name, title and URL; each argument
 * defaults to a fixed label, so a no-argument call compiles and carries a label in every slot.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName("view_app_page")
@EventReporter(ReporterDedaoAndSensor::class)
interface ReportViewAppPage {
    fun reportViewAppPage(
        @EventParam(key = "page_name") pageName: String? = "页面类别",
        @EventParam(key = "title") title: String? = "页面标题",
        @EventParam(key = "url") url: String? = "页面地址"
    )
}
