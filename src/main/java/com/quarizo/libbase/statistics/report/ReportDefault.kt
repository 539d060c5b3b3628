/*
 * Declares the sndd_app_traffic event, routed to ReporterDefault, with two entry points for extra
 * data.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterDefault
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParamExt
import com.alvavan.reporter.annotations.EventParamMap
import com.alvavan.reporter.annotations.EventReporter

/**
 * 描述：默认的上报
 */
@EventName(name = "sndd_app_traffic")
@EventReporter(clazz = ReporterDefault::class)
interface ReportDefault {

    fun reportExt(@EventParamExt json: String?)

    fun reportMap(@EventParamMap map: MutableMap<String, String>?)

}
