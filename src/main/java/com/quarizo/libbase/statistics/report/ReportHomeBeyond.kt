/*
 * Declares the sndd_home_beyondclass event, reported through ReporterHybirdMonitor.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterHybirdMonitor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "sndd_home_beyondclass")
@EventReporter(clazz = ReporterHybirdMonitor::class)
interface ReportHomeBeyond{
    /**
     * Each argument is nullable but has no default, so every caller passes log_name, pid and
     * status, even if null.
     */
    fun report(@EventParam(key = "log_name")log_name:String?,@EventParam(key = "pid") pid:String?,@EventParam(key = "status")status: String?)
}
