/*
 * Lets a web page set the native page title through the JS bridge. jsHandler accepts only messages
 * whose name equals the key that getKey returns, parses their params into SetPageTitleBean and
 * passes a non-empty title to the callback; the init, destroy and event hooks do nothing.
 */
package com.quarizo.juvenile.business.h5.view.handler

import android.text.TextUtils
import com.quarizo.juvenile.business.h5.model.bean.SetPageTitleBean
import com.quarizo.juvenile.business.h5.view.JsHandlerNames
import com.quarizo.webview.bean.WebBean
import com.quarizo.webview.listener.JsHandlerCallBack
import com.quarizo.webview.utils.JsMessageUtil
import com.quarizo.webview.viewmodel.AbsJsHandler

class SetPageTitleJsHandler : AbsJsHandler {
    /**
     * 功能操作符
     *
     * @return 操作符
     */
    override fun getKey(): String = JsHandlerNames.setPageTitleKey

    /**
     * 初始化
     *
     * @param jsHandlerCallBack 回调接口
     */
    override fun initHandler(jsHandlerCallBack: JsHandlerCallBack) {
    }

    /**
     * 销毁
     */
    override fun destroy() {
    }

    /**
     * 事件回调
     *
     * @param any               事件
     * @param jsHandlerCallBack 回调接口
     */
    override fun eventCall(any: Any?, jsHandlerCallBack: JsHandlerCallBack) {
    }

    /**
     * JS Bridge 调用
     *
     * @param params            协议
     * @param jsHandlerCallBack 回调接口
     */
    override fun jsHandler(params: WebBean?, jsHandlerCallBack: JsHandlerCallBack) {
        // A null WebBean makes the safe call yield null, so the comparison fails and the message
        // is ignored.
        if (params?.name == JsHandlerNames.setPageTitleKey) {
            var setPageTitleBean = JsMessageUtil.parseParams(params.params, SetPageTitleBean::class.java)
            // TextUtils.isEmpty is true for both null and "", so a missing or blank title leaves
            // the current title unchanged.
            if (!TextUtils.isEmpty(setPageTitleBean.title)) {
                jsHandlerCallBack.setPageTitle(setPageTitleBean.title)
            }
        }
    }
}
