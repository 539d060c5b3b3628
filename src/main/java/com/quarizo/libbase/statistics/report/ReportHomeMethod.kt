/*
 * Declares the sndd_home_method event, sent through ReporterHybirdMonitor.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterHybirdMonitor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "sndd_home_method")
@EventReporter(clazz = ReporterHybirdMonitor::class)
interface ReportHomeMethod{
    /**
     * Callers must supply log_name, pid and status on every call; null is accepted for each
     * because no value has a default.
     */
    fun report(@EventParam(key = "log_name")log_name:String?,@EventParam(key = "pid") pid:String?,@EventParam(key = "status") status:String?)
}
