/*
 * Declares the sndd_purchase_step_livecourse_share event, sent through ReporterHybirdMonitor with
 * a non-null live course id under the key livecourse_id.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterHybirdMonitor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "sndd_purchase_step_livecourse_share")
@EventReporter(clazz = ReporterHybirdMonitor::class)
interface ReportBuyShare {
    fun report(@EventParam(key = "livecourse_id") liveCourseId: String)
}
