/*
 * Declares the sndd_home_broadcast event, reported through ReporterHybirdMonitor.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterHybirdMonitor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "sndd_home_broadcast")
@EventReporter(clazz = ReporterHybirdMonitor::class)
interface ReportHomeBroadcast{
    /**
     * It takes the same log_name, pid and status keys as the other home events, all nullable and
     * with no defaults.
     */
    fun report(@EventParam(key = "log_name")log_name:String?,@EventParam(key = "pid")pid:String?,@EventParam(key = "status") status: String?)
}
