/*
 * Declares the ali_pay_order_error event, routed to ReporterLog, whose only field is a free-text
 * description sent under the key description.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterLog
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "ali_pay_order_error")
@EventReporter(clazz = ReporterLog::class)
interface ReportALiPayOrderError {
    fun reportError(@EventParam(key = "description") description: String)
}
