/*
 * Declares the wx_pay_order_error event for ReporterLog, with one required description string.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterLog
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "wx_pay_order_error")
@EventReporter(clazz = ReporterLog::class)
interface ReportWXPayOrderError {
    /**
     * It has the same shape as ReportWXENVError, and only the event name tells the two records
     * apart.
     */
    fun reportError(@EventParam(key = "description") description: String)
}
