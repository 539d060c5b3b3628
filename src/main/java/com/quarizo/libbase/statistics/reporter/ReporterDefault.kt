/*
 * Forwards an event to StatisticsReporter under its ev name, unchanged, with the event map as its
 * parameters; the class is open so subclasses can override report.
 */
package com.quarizo.libbase.statistics.reporter

import com.alvavan.reporter.IReporter
import com.alvavan.reporter.model.ReportParameter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class ReporterDefault : IReporter {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun report(parameter: ReportParameter) {

        // When a Robust redirect is installed and reports isSupported, that redirect handles the
        // call and this body is skipped.
        if (PatchProxy.proxy(
                arrayOf<Any>(parameter),
                this,
                changeQuickRedirect,
                false,
                10455,
                arrayOf<Class<*>>(ReportParameter::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Only a null ev is dropped; an empty ev is still passed on.
        if (parameter.ev != null) {
            val evName = parameter.ev!!
            StatisticsReporter.trackEvent(evName, parameter.eventMap)
        }
    }
}
