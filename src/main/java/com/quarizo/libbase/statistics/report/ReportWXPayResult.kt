/*
 * Declares the wx_pay_result event for ReporterLog, with the payment result's description and
 * return code.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterLog
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

/**
 * 微信支付结果统计
 */
@EventName(name = "wx_pay_result")
@EventReporter(clazz = ReporterLog::class)
interface ReportWXPayResult {
    /**
     * Both description and retCode are non-null strings, so a numeric return code must be
     * converted to text before the call.
     */
    fun reportResult(@EventParam(key = "description") description: String, @EventParam(key = "retCode") retCode: String)
}
