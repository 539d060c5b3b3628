/*
 * Opens a WeChat mini program named by the web page when a shareModelAlertKey message arrives.
 * jsHandler builds and registers the WeChat API client on first use and keeps it in wxApi for
 * later calls. It then checks that WeChat is installed, parses the page's parameters into
 * GoToMiniProgramBean and sends a launch request. Failures along that path show a toast and send
 * nothing back to the page. As in DeviceInfoHandler, each method defers to the Robust patch proxy
 * first when the proxy reports the call as supported.
 */
package com.quarizo.juvenile.business.h5.view.handler

import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.h5.model.bean.GoToMiniProgramBean
import com.quarizo.juvenile.business.h5.view.JsHandlerNames
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.webview.bean.WebBean
import com.quarizo.webview.listener.JsHandlerCallBack
import com.quarizo.webview.utils.JsMessageUtil
import com.quarizo.webview.viewmodel.AbsJsHandler
import com.luojilab.share.core.ShareConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class MiniProgramHandler : AbsJsHandler {

    /**
     * Created lazily in jsHandler from the host activity and reused afterwards; it stays null
     * until the first matching message.
     */
    private var wxApi: IWXAPI? = null

    override fun getKey(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6771,
            arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // The key is shareModelAlertKey, the same one jsHandler filters on, so changing one means
        // changing both.
        return JsHandlerNames.shareModelAlertKey
    }

    override fun jsHandler(params: WebBean?, jsHandlerCallBack: JsHandlerCallBack) {
        if (PatchProxy.proxy(arrayOf(params, jsHandlerCallBack), this, changeQuickRedirect, false, 6773,
                arrayOf(WebBean::class.java, JsHandlerCallBack::class.java), Void.TYPE).isSupported) {
            return
        }
        // Null params or any other message name returns without a toast or a callback.
        if (params == null || params.name != JsHandlerNames.shareModelAlertKey) return
        // Registration with the app id happens only when the client is first built; later calls
        // skip it.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(jsHandlerCallBack.getHostActivity(), ShareConfig.wxAppId, false)
            wxApi!!.registerApp(ShareConfig.wxAppId)
        }
        // Without WeChat installed the user is asked to install it, and no request is sent.
        if (!wxApi!!.isWXAppInstalled) {
            ToastUtil.showToast(jsHandlerCallBack.getHostActivity().resources.getString(R.string.toast_install_wechat_please_mini_program))
            return
        }

        val bean = JsMessageUtil.parseParams(params.params, GoToMiniProgramBean::class.java)
        // A null or empty appId aborts with an error toast; miniProPath is not checked and is
        // passed on as given.
        if (bean.appId.isNullOrEmpty()) {
            ToastUtil.showToast(jsHandlerCallBack.getHostActivity().resources.getString(R.string.toast_mini_program_appid_error))
            return
        }

        // userName carries the mini program's app id, and miniprogramType 0 selects the release
        // type in the WeChat SDK.
        val req = WXLaunchMiniProgram.Req().apply {
            userName = bean.appId
            path = bean.miniProPath
            miniprogramType = 0
        }
        // The boolean returned by sendReq is not used, so the page gets no confirmation whether
        // the launch was sent.
        wxApi!!.sendReq(req)
    }

    override fun eventCall(any: Any?, jsHandlerCallBack: JsHandlerCallBack) {
        if (PatchProxy.proxy(arrayOf(any, jsHandlerCallBack), this, changeQuickRedirect, false, 6774,
                arrayOf(Any::class.java, JsHandlerCallBack::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun destroy() {}

    /**
     * wxApi is not touched here; the client is built in jsHandler instead, so it exists only after
     * the first matching message.
     */
    override fun initHandler(jsHandlerCallBack: JsHandlerCallBack) {
        if (PatchProxy.proxy(arrayOf(jsHandlerCallBack), this, changeQuickRedirect, false, 6772,
                arrayOf(JsHandlerCallBack::class.java), Void.TYPE).isSupported) {
            return
        }
    }
    companion object {
        // Robust 热修复补丁入口
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
