/*
 * Sends one event to both the shared StatisticsReporter pipeline and the Sensors Data SDK, under a
 * name taken from sensorEv or, failing that, ev.
 */
package com.quarizo.libbase.statistics.reporter

import com.quarizo.libbase.extension.toJsonObject
import com.alvavan.reporter.IReporter
import com.alvavan.reporter.model.ReportParameter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

class ReporterDedaoAndSensor : IReporter {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun report(parameter: ReportParameter) {
        if (PatchProxy.proxy(
                arrayOf<Any>(parameter),
                this,
                changeQuickRedirect,
                false,
                10454,
                arrayOf<Class<*>>(ReportParameter::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        var evName = parameter.sensorEv
        // An empty or null sensorEv falls back to ev; if both are empty, nothing is sent to either
        // backend.
        if (evName.isNullOrEmpty()) {
            evName = parameter.ev
        }
        if (evName.isNullOrEmpty()) {
            return
        }
        // The pipeline name gains sndd_sensor_ unless it already starts with sndd_, so buy becomes
        // sndd_sensor_buy while sndd_pay stays as is; Sensors Data always gets the bare name.
        StatisticsReporter.trackEvent(if (evName.startsWith("sndd_")) evName else "sndd_sensor_$evName", parameter.eventMap)
        SensorsDataAPI.sharedInstance().track(evName, parameter.eventMap.toJsonObject())
    }
}
