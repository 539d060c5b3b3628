/*
 * Answers a web page's request for the userInfoKey message with a JSON object describing the
 * device, the app build and the current user session. jsHandler rebuilds this snapshot on every
 * matching call, so the timestamp, token and login state are read fresh each time. Each method
 * first offers the call to the Robust patch proxy through changeQuickRedirect and returns early
 * when a patch reports it handled the call. Unpatched, initHandler, eventCall and destroy do
 * nothing.
 */
package com.quarizo.juvenile.business.h5.view.handler

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.quarizo.juvenile.business.h5.model.bean.NativeCallBackBean
import com.quarizo.juvenile.business.h5.view.JsHandlerNames
import com.quarizo.libbase.extension.GsonHolder
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.webview.bean.WebBean
import com.quarizo.webview.listener.JsHandlerCallBack
import com.quarizo.webview.viewmodel.AbsJsHandler
import com.google.gson.JsonObject
import com.alvavan.lib_identity.DeviceIdentity
import com.drasazo.creator.AppDelegate
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class DeviceInfoHandler : AbsJsHandler {
    /**
     * Returns the message name this handler answers to; jsHandler filters incoming messages on the
     * same key, so the two must stay in step.
     */
    override fun getKey(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6767,
            arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        return JsHandlerNames.userInfoKey
    }

    override fun jsHandler(params: WebBean?, jsHandlerCallBack: JsHandlerCallBack) {
        if (PatchProxy.proxy(arrayOf(params, jsHandlerCallBack), this, changeQuickRedirect, false, 6769,
                arrayOf(WebBean::class.java, JsHandlerCallBack::class.java), Void.TYPE).isSupported) {
            return
        }
        // Null params or any other message name returns without calling back, so the page gets no
        // reply in those cases.
        if (params == null || params.name != JsHandlerNames.userInfoKey) return
        val deviceKey = DeviceIdentity.deviceKey()
        // Fields are joined with underscores in the order model, SDK level, release, brand, e.g.
        // Pixel_34_14_google.
        val userAgent = Build.MODEL + "_" + Build.VERSION.SDK_INT + "_" + Build.VERSION.RELEASE + "_" + Build.BRAND
        // With no current user the pid falls back to "-1" instead of null.
        val pid = UserManager.instance.currentUser?.pid ?: "-1"
        val accessToken = UserManager.instance.accessToken
        // Milliseconds since the epoch as decimal text, e.g. 1700000000000 becomes
        // "1700000000000".
        val mtime = java.lang.Long.toString(System.currentTimeMillis())

        val infoBean = JsonObject().apply {
            addProperty("App-Device-Key", deviceKey)
            addProperty("App-Device-Type", "1")
            addProperty("App-Mtime", mtime)
            addProperty("App-UserApp-Agent", userAgent)
            addProperty("App-User-Pid", pid)
            addProperty("App-Token", accessToken)
            addProperty("isLogin",UserManager.instance.isPhoneLogin)
            addProperty("App-Version", AppUtils.getAppVersionName())
            addProperty("App-Channel",AppDelegate.getAppEnv().channel.toString() + "")
        }
        // The object is wrapped in NativeCallBackBean with 0 as its first argument, serialised
        // with the shared Gson instance and returned under the same key the page asked with.
        jsHandlerCallBack.nativeCallBack(JsHandlerNames.userInfoKey, GsonHolder.gson.toJson(NativeCallBackBean(0, infoBean)))
    }

    /**
     * Only the patch hook runs here; unpatched, events are ignored.
     */
    override fun eventCall(any: Any?, jsHandlerCallBack: JsHandlerCallBack) {
        if (PatchProxy.proxy(arrayOf(any, jsHandlerCallBack), this, changeQuickRedirect, false, 6770,
                arrayOf(Any::class.java, JsHandlerCallBack::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun destroy() {}

    override fun initHandler(jsHandlerCallBack: JsHandlerCallBack) {
        if (PatchProxy.proxy(arrayOf(jsHandlerCallBack), this, changeQuickRedirect, false, 6768,
                arrayOf(JsHandlerCallBack::class.java), Void.TYPE).isSupported) {
            return
        }
    }
    /**
     * Stays null unless a patch is installed; every method passes it to PatchProxy.proxy before
     * running its own body.
     */
    companion object {
        // Robust 热修复补丁入口
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
