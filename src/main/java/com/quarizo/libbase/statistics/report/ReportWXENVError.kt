/*
 * Declares the wx_env_error event for ReporterLog, with one required description string.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterLog
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "wx_env_error")
@EventReporter(clazz = ReporterLog::class)
interface ReportWXENVError {
    /**
     * description is non-null, so callers must always supply some text.
     */
    fun reportError(@EventParam(key = "description") description: String)
}
