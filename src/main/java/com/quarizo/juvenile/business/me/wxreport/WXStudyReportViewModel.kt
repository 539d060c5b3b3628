/*
 * Exposes the four WeChat report operations to the UI, each delegating to the repository with the
 * callback that postCallBack returns for the given key. When mRepository is null, the call does
 * nothing and no callback is made.
 */
package com.quarizo.juvenile.business.me.wxreport

import com.quarizo.libbase.event.WXSubscribeEvent
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel

class WXStudyReportViewModel : LiveDataBaseViewModel<WXStudyReportRepository>() {

    fun getSubscribeReportState(key: String) {
        mRepository?.let {
            it.fetchSubscribeState(postCallBack(key))
        }
    }

    fun openSubscribeReport(key: String) {
        mRepository?.let {
            it.openSubscribeReport(postCallBack(key))
        }
    }

    fun closeSubscribeReport(key: String) {
        mRepository?.let {
            it.closeSubscribeReport(postCallBack(key))
        }
    }

    fun subscribeReport(key: String, event: WXSubscribeEvent) {
        mRepository?.let {
            it.subscribeReport(postCallBack(key), event)
        }
    }
}
