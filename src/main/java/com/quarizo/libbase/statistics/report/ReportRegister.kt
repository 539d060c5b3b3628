/*
 * Declares the sndd_register event, handled by ReporterHybirdMonitor, with step, status and
 * status_tips as nullable strings.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterHybirdMonitor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "sndd_register")
@EventReporter(clazz = ReporterHybirdMonitor::class)
interface ReportRegister {
    /**
     * All three values may be null, and their order is step, status, status_tips.
     */
    fun report(
            @EventParam(key = "step") step: String?,
            @EventParam(key = "status") status: String?,
            @EventParam(key = "status_tips") status_tips: String?
    )
}
