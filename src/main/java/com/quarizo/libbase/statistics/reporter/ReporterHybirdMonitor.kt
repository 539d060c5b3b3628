/*
 * Reports a hybrid-monitor event to StatisticsReporter and to Umeng's MobclickAgent after stamping
 * the event map with a fixed appChannel and the current pid. Umeng receives a separate copy in
 * which every value has been turned into text.
 */
package com.quarizo.libbase.statistics.reporter

import com.baijiayun.hubble.sdk.utils.Logger
import com.alvavan.reporter.IReporter
import com.alvavan.reporter.model.ReportParameter
import com.drasazo.creator.AppDelegate
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.quarizo.libbase.usercenter.UserManager
import com.umeng.analytics.MobclickAgent

class ReporterHybirdMonitor : IReporter {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "ReporterHybirdMonitor"
    }

    override fun report(parameter: ReportParameter) {
        if (PatchProxy.proxy(
                arrayOf<Any>(parameter),
                this,
                changeQuickRedirect,
                false,
                10456,
                arrayOf<Class<*>>(ReportParameter::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val evName = parameter.ev
        // A null or empty ev only writes a debug log line; neither backend is called.
        if (evName.isNullOrEmpty()) {
            Logger.d(TAG, "ev can not be null!，Please check ev.")
        } else {
            // These writes go into the caller's own eventMap, overwriting any appChannel or pid
            // already there, so the added keys stay visible to anyone else holding this parameter.
            parameter.eventMap["appChannel"] = "drasazo"
            //添加pid
            parameter.eventMap["pid"] = UserManager.getCurrentPid()
            StatisticsReporter.trackEvent(evName, parameter.eventMap)
            // MobclickAgent.onEvent takes String values, so each entry is converted with toString;
            // for example, an Int 3 becomes the text 3.
            val params = HashMap<String, String>()
            val iterator = parameter.eventMap.keys.iterator()
            while (iterator.hasNext()) {
                val key = iterator.next()
                params[key] = parameter.eventMap.get(key).toString()
            }
            MobclickAgent.onEvent(AppDelegate.getContext(), evName, params)
            Logger.i(TAG, "HybridMonitor report $evName")
        }
    }
}
