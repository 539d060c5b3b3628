/*
 * Reports exception-log events: the ev name is given the sndd_exception_ prefix, and the map is
 * stamped with appChannel and sent to StatisticsReporter. It is then given a pid and sent to Umeng
 * as a string map. The order matters: the pipeline sees appChannel but not pid, which
 * reportWithParams adds only afterwards. Both helpers write into the caller's map.
 */
package com.quarizo.libbase.statistics.reporter

import com.alvavan.reporter.IReporter
import com.alvavan.reporter.model.ReportParameter
import com.drasazo.creator.AppDelegate
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.quarizo.libbase.usercenter.UserManager
import com.umeng.analytics.MobclickAgent

/**
 * 数据上报LOG上报
 */
class ReporterLog : IReporter {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun report(parameter: ReportParameter) {
        if (PatchProxy.proxy(
                arrayOf(parameter),
                this,
                changeQuickRedirect,
                false,
                10457,
                arrayOf<Class<*>>(ReportParameter::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Only a null ev is skipped; an empty ev still reports, under the bare prefix
        // sndd_exception_.
        if (parameter.ev != null) {
            // For example, an ev of crash becomes sndd_exception_crash.
            val evName = "sndd_exception_" + parameter.ev
            //上报友盟
            addChannel(parameter.eventMap)
            StatisticsReporter.trackEvent(
                evName,
                parameter.eventMap
            )
            reportWithParams(evName, parameter.eventMap)
        }
    }

    /**
     * Overwrites any appChannel already in the map with the fixed value.
     */
    private fun addChannel(params: HashMap<String, Any>) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 10458, arrayOf<Class<*>>(HashMap::class.java), Void.TYPE).isSupported) {
            return
        }
        params["appChannel"] = "drasazo"
    }

    /**
     * Builds the String-valued map that MobclickAgent.onEvent needs; the map passed in is changed
     * as well, because it gains the pid entry.
     */
    private fun reportWithParams(evName: String, params: HashMap<String, Any>) {
        if (PatchProxy.proxy(arrayOf(evName, params), this, changeQuickRedirect, false, 10459, arrayOf<Class<*>>(String::class.java, HashMap::class.java), Void.TYPE).isSupported) {
            return
        }
        //添加pid
        params["pid"] = UserManager.getCurrentPid()
        val reportParams = HashMap<String, String>()
        val iterator = params.keys.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            // Each key maps to the text of its own value.
            reportParams[key] = params[key].toString()
        }
        MobclickAgent.onEvent(AppDelegate.getAppContext(), evName, reportParams)
    }
}
