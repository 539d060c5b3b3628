/*
 * Declares the ali_pay_result event, routed to ReporterLog; each call carries a description and a
 * retCode, both as strings under keys of the same names.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterLog
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "ali_pay_result")
@EventReporter(clazz = ReporterLog::class)
interface ReportALiPayResult {
    fun reportResult(@EventParam(key = "description") description: String
                     , @EventParam(key = "retCode")retCode:String)
}
