/*
 * Handles H5 messages named openSysSettingKey by parsing their params into an OpenSysSettingBean.
 * It then opens a system notification settings screen through a NotificationPermissionHelper built
 * on the host activity. A type of 1 opens the channel-specific settings. Any other type, including
 * a missing one, opens the app-level notification settings.
 */
package com.quarizo.juvenile.business.h5.view.handler

import android.content.Context
import com.quarizo.juvenile.business.h5.model.bean.OpenSysSettingBean
import com.quarizo.juvenile.business.h5.view.JsHandlerNames
import com.quarizo.libbase.utils.NotificationPermissionHelper
import com.quarizo.webview.bean.WebBean
import com.quarizo.webview.listener.JsHandlerCallBack
import com.quarizo.webview.utils.JsMessageUtil
import com.quarizo.webview.viewmodel.AbsJsHandler

/**
 * 系统通知设置
 *
 */

class SysSettingJsHandler : AbsJsHandler {

    companion object {

        private const val openType = 1
        private const val settingTypeTwo = 2
        private const val settingTypeThree = 3
        private const val settingTypeFour = 4
    }

    override fun getKey(): String {
        return JsHandlerNames.openSysSettingKey
    }

    override fun initHandler(jsHandlerCallBack: JsHandlerCallBack) {
    }

    override fun eventCall(any: Any?, jsHandlerCallBack: JsHandlerCallBack) {
    }

    override fun jsHandler(params: WebBean?, jsHandlerCallBack: JsHandlerCallBack) {
        params?.let {
            if (JsHandlerNames.openSysSettingKey == it.name) {
                val bean = (JsMessageUtil.instance.parse(it.params, OpenSysSettingBean::class.java))
                // Example: type 1 takes this branch, while type 2, 3 or 4, or a null type, goes to
                // the else branch.
                if (bean.type != null && bean.type == openType) {
                    //打开应用内某个频道具体页面
                    NotificationPermissionHelper(jsHandlerCallBack.hostActivity as Context).openNotificationChannelSettings()
                } else {
                    //打开应用通知页面
                    NotificationPermissionHelper(jsHandlerCallBack.hostActivity as Context).openNotificationSettings()
                }
            }
        }
    }

    override fun destroy() {

    }

}
