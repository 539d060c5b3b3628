/*
 * Reports through ReporterDefault's normal path first, and only after that returns calls
 * ReportAudio.tracker.onReported().
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterDefault
import com.alvavan.reporter.model.ReportParameter

class ReporterAudio : ReporterDefault() {
    override fun report(parameter: ReportParameter) {
        super.report(parameter)
        ReportAudio.tracker.onReported()
    }
}
