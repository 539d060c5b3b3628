/*
 * Handles H5 messages whose name equals navigateToKey: it parses the params into a NavigateToBean
 * and, after a 500 ms delay, opens its router URL through RouterHelper with the application
 * context. When that URL targets the main screen's book tab, it also posts a RefreshRecencyEvent
 * on the default EventBus. Separately, eventCall answers a LoginEvent whose currentEvent is 1 by
 * sending a doLoginKey message back to the page, carrying the current user's pid as JSON.
 */
package com.quarizo.juvenile.business.h5.view.handler

import com.quarizo.juvenile.business.h5.model.bean.DoLoginBean
import com.quarizo.juvenile.business.h5.model.bean.NavigateToBean
import com.quarizo.juvenile.business.h5.view.JsHandlerNames
import com.quarizo.libbase.task.TaskHelper
import com.quarizo.libbase.event.LoginEvent
import com.quarizo.libbase.event.RefreshRecencyEvent
import com.quarizo.libbase.extension.GsonHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.webview.bean.WebBean
import com.quarizo.webview.listener.JsHandlerCallBack
import com.quarizo.webview.utils.JsMessageUtil
import com.quarizo.webview.viewmodel.AbsJsHandler
import com.drasazo.creator.AppDelegate
import org.greenrobot.eventbus.EventBus

/**
 * 界面跳转
 *
 */

class NavigationJsHandler : AbsJsHandler {

    override fun getKey(): String {
        return JsHandlerNames.navigateToKey
    }

    override fun initHandler(jsHandlerCallBack: JsHandlerCallBack) {
    }

    override fun eventCall(any: Any?, jsHandlerCallBack: JsHandlerCallBack) {
        /**
         * 如果为登陆状态回调给H5
         */
        if (any != null && any is LoginEvent && (any as LoginEvent).currentEvent == 1) {
            // When there is no current user, "-1" is sent as the pid. The third argument is always
            // an empty string.
            jsHandlerCallBack.native2Js(JsHandlerNames.doLoginKey, GsonHolder.jsonHolder.gson.toJson(
                    DoLoginBean(UserManager.Session.getCurrentUser()?.pid ?: "-1")), "")
        }
    }

    override fun jsHandler(params: WebBean?, jsHandlerCallBack: JsHandlerCallBack) {
        params?.let {
            // A null WebBean or any other message name is ignored silently.
            if (JsHandlerNames.navigateToKey == it.name) {
                navigateTo(JsMessageUtil.instance.parse(it.params, NavigateToBean::class.java))
            }
        }
    }

    fun navigateTo(navigateToBean: NavigateToBean) {
        // Both the route and the refresh check run inside the delayed block, so the event is
        // posted only after openUrl has been called.
        TaskHelper.runDelayed(500) {
            RouterHelper.openUrl(AppDelegate.getContext(), navigateToBean.router)
            //跳转到 main 且 tab_name=book 时发送刷新事件
            if (navigateToBean.router.contains("drasazo://juvenile.dedao.app/go/main") && navigateToBean.router.contains("tab_name=book")) {
                // Both substrings only have to appear somewhere in the router string, in any
                // order. The event names this class as its source.
                EventBus.getDefault().post(RefreshRecencyEvent(NavigationJsHandler::class.java))
            }
        }
    }

    override fun destroy() {

    }

}
