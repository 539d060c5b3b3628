/*
 * Declares the sndd_purchase_step_livecourse_share_btn event; like the share event it goes through
 * ReporterHybirdMonitor and carries only a non-null livecourse_id.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterHybirdMonitor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "sndd_purchase_step_livecourse_share_btn")
@EventReporter(clazz = ReporterHybirdMonitor::class)
interface ReportBuyShareBtn {
    fun report(@EventParam(key = "livecourse_id") liveCourseId: String)
}
