/*
 * Declares the sndd_home event, reported through ReporterHybirdMonitor.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterHybirdMonitor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "sndd_home")
@EventReporter(clazz = ReporterHybirdMonitor::class)
interface ReportHomeTab{
    /**
     * Sends one nullable value under the key tab; it has no default, so callers still pass it
     * explicitly.
     */
    fun report(@EventParam(key = "tab")tab:String?)
}
