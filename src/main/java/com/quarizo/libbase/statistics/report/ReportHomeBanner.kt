/*
 * Declares the sndd_home_banner event and names ReporterHybirdMonitor as its reporter class.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterHybirdMonitor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "sndd_home_banner")
@EventReporter(clazz = ReporterHybirdMonitor::class)
interface ReportHomeBanner{
    /**
     * All three arguments are non-null and required, keyed pid, url and log_name, unlike the
     * nullable arguments of the other home events.
     */
    fun reportBannerClick(@EventParam(key = "pid")pid:String,@EventParam(key = "url")url:String,@EventParam(key = "log_name")log_name:String)
}
