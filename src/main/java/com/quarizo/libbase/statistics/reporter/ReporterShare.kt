/*
 * Reports a share event whose real name travels inside the event map under a marker key. The
 * remaining entries go to StatisticsReporter under that name and to Sensors Data as click_share.
 */
package com.quarizo.libbase.statistics.reporter

import com.quarizo.libbase.extension.toJsonObject
import com.alvavan.reporter.IReporter
import com.alvavan.reporter.model.ReportParameter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

class ReporterShare : IReporter{

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun report(parameter: ReportParameter) {
        if (PatchProxy.proxy(arrayOf<Any?>(parameter), this, changeQuickRedirect, false, 10460, arrayOf<Class<*>>(ReportParameter::class.java), Void.TYPE).isSupported) {
            return
        }
        // 提取出上报名称、分享内容
        val shareEvent = parameter.eventMap["reporter_share_constant_share_event_name"]
        // If the marker key is absent, nothing is reported.
        shareEvent?.let {
            //  提前上报 sensor
            val shareContent = HashMap<String, Any>()
            // The marker key is filtered out so it reaches neither backend; the copy leaves the
            // caller's map unchanged.
            shareContent.putAll(parameter.eventMap.filter { it.key != "reporter_share_constant_share_event_name" })
            // The event name is the toString text of whatever value the marker key holds.
            StatisticsReporter.trackEvent(shareEvent.toString(), shareContent)
            SensorsDataAPI.sharedInstance().track("click_share", shareContent.toJsonObject())
        }
    }
}
