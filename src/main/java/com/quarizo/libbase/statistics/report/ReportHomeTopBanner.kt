/*
 * Declares the sndd_home_top_banner_click event, reported through ReporterHybirdMonitor.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterHybirdMonitor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "sndd_home_top_banner_click")
@EventReporter(clazz = ReporterHybirdMonitor::class)
interface ReportHomeTopBanner{
    /**
     * Both arguments are non-null and required, keyed log_id and log_type rather than the pid and
     * url of the other banner event.
     */
    fun reportBannerClick(@EventParam(key = "log_id") log_id:String,@EventParam(key = "log_type")log_type:String)
}
