/*
 * Works like ReporterShare but reads the multi marker key. It sends a filtered copy of the map
 * three times: once as sndd_app_traffic, once to Sensors Data as click_share, and once under the
 * marker's name.
 */
package com.quarizo.libbase.statistics.reporter

import com.quarizo.libbase.extension.toJsonObject
import com.alvavan.reporter.IReporter
import com.alvavan.reporter.model.ReportParameter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

class ReporterShareMulti : IReporter {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun report(parameter: ReportParameter) {
        if (PatchProxy.proxy(arrayOf<Any?>(parameter), this, changeQuickRedirect, false, 10461, arrayOf<Class<*>>(ReportParameter::class.java), Void.TYPE).isSupported) {
            return
        }
        // 提取出上报名称、分享内容
        val shareEvent = parameter.eventMap["reporter_share_constant_share_event_name_multi"]
        val shareContent = HashMap<String, Any>().apply {
            // The marker entry is left out of the copy; the caller's map itself is not modified.
            putAll(parameter.eventMap.filter { it.key != "reporter_share_constant_share_event_name_multi" })
        }
        //  提前上报 APP流量分发
        StatisticsReporter.trackEvent("sndd_app_traffic", shareContent)
        //  提前上报 sensor堆数据
        SensorsDataAPI.sharedInstance().track("click_share", shareContent.toJsonObject())
        StatisticsReporter.trackEvent(shareEvent.toString(), shareContent)
    }
}
