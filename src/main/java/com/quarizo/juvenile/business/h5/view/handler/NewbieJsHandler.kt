/*
 * Handles H5 messages named notifyKey by parsing their params into a NotifyBean and dispatching on
 * its name. Only the newBiePackage name has an effect: it posts a HomeRefreshEvent, tagged with
 * H5Activity, on the default EventBus. Every other name is ignored.
 */
package com.quarizo.juvenile.business.h5.view.handler

import com.quarizo.juvenile.business.h5.model.bean.NotifyBean
import com.quarizo.juvenile.business.h5.view.H5Activity
import com.quarizo.juvenile.business.h5.view.JsHandlerNames
import com.quarizo.webview.bean.WebBean
import com.quarizo.webview.listener.JsHandlerCallBack
import com.quarizo.webview.utils.JsMessageUtil
import com.quarizo.webview.viewmodel.AbsJsHandler
import org.greenrobot.eventbus.EventBus

/**
 * 提示性H5
 *
 */

class NewbieJsHandler : AbsJsHandler {

    companion object {
        /**
         * 新手大礼包
         */
        private const val newBiePackageName = "newBiePackage"

    }

    override fun getKey(): String {
        return JsHandlerNames.notifyKey
    }

    override fun initHandler(jsHandlerCallBack: JsHandlerCallBack) {
    }

    /**
     * Left empty, so events delivered to this handler are dropped.
     */
    override fun eventCall(any: Any?, jsHandlerCallBack: JsHandlerCallBack) {
    }

    override fun jsHandler(params: WebBean?, jsHandlerCallBack: JsHandlerCallBack) {
        params?.let {
            if (JsHandlerNames.notifyKey == it.name) {
                handleNotify(JsMessageUtil.instance.parse(it.params, NotifyBean::class.java))
                return
            }
        }
    }

    private fun handleNotify(notifyBean: NotifyBean) {
        // The name must match exactly. Any name without a branch falls through the when and does
        // nothing.
        when (notifyBean.name) {
            newBiePackageName -> {
                //通知首页H5刷新
                EventBus.getDefault().post(com.quarizo.libbase.event.HomeRefreshEvent(H5Activity::class.java))
            }
        }
    }

    override fun destroy() {

    }

}
