/*
 * Declares the sndd_home_extension_read event, sent through ReporterHybirdMonitor.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterHybirdMonitor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "sndd_home_extension_read")
@EventReporter(clazz = ReporterHybirdMonitor::class)
interface ReportHomeRead{
    /**
     * It uses the shared log_name, pid and status keys, each nullable and required, under the
     * method name reportRead instead of report.
     */
    fun reportRead(@EventParam(key = "log_name")log_name:String?,@EventParam(key = "pid") pid:String?,@EventParam(key = "status")status:String?)
}
