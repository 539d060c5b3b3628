/*
 * Configures a Tencent X5 WebView with JavaScript, DOM storage, app cache, a tagged user agent and
 * a download listener, and exposes a native bridge to page scripts. Construction loads the handler
 * map from HandlerRegistry. setJsHandlerCallBack then passes its callback to every handler.
 * initWebView creates the NativeJsBridge only if a callback is already stored, so the callback
 * must be set before initWebView. destroy wipes cookies and cache and destroys each handler before
 * destroying the view itself.
 */
package com.quarizo.webview.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.quarizo.webview.listener.FileDownloadListener
import com.quarizo.webview.listener.JsHandlerCallBack
import com.quarizo.webview.utils.HandlerRegistry
import com.quarizo.webview.viewmodel.AbsJsHandler
import com.drasazo.creator.AppDelegate
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebView

class IGCWebView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : WebView(context, attrs, defStyleAttr) {

    /**
     * The init block has already filled jsHandler when this body runs, so every registered handler
     * receives the callback.
     */
    constructor(context: Context, jsHandlerCallBack: JsHandlerCallBack) : this(context, null as AttributeSet?) {
        setJsHandlerCallBack(jsHandlerCallBack)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var javaScriptInterface: NativeJsBridge? = null
        private set
    var jsHandler: HashMap<String, AbsJsHandler>? = null
        private set
    private var jsHandlerCallBack: JsHandlerCallBack? = null

    init {
        registHandler()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView() {
        requestFocus(View.FOCUS_DOWN)
        val webSetting = settings
        webSetting.javaScriptEnabled = true

        webSetting.domStorageEnabled = true
        var ua = settings.userAgentString
        settings?.apply {
            // Appends the app tag and the current app version name to the engine's default agent,
            // keeping the default text at the front.
            userAgentString = ua + "  Android  JuvenileGet" + "  AppVersion=" + AppUtils.getAppVersionName()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true
        webSetting.domStorageEnabled = true
        webSetting.setDisplayZoomControls(false)
        // 隐藏webview缩放按钮
        webSetting.builtInZoomControls = false
        webSetting.setTextZoom(100)

        // 缓存数据保存到本地的大小
        settings.setAppCacheMaxSize((1024 * 1024 * 30).toLong())
        // The app cache is on only in non-debug builds, so debug sessions always load fresh
        // content.
        settings.setAppCacheEnabled(!AppDelegate.isDebug())
        val dir = context.getDir(WEB_CACHE_NAME, Context.MODE_PRIVATE)
        // 设置  Application Caches 缓存目录
        settings.setAppCachePath(dir.path)
        // 设置可以访问文件
        settings.allowFileAccess = true
        // 是否保存密码
        webSetting.savePassword = false
        // 是否自动加载图片
        settings.loadsImagesAutomatically = true
        setDownloadListener(FileDownloadListener())

        if (AppDelegate.isDebug() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setWebDebuggingEnabled(true)
        }

        // The callback is copied to a local so the null check and its use see the same value.
        val callBack = this@IGCWebView.jsHandlerCallBack
        if (callBack != null) {
            try {
                // The context is cast to Activity. If the cast or the bridge setup throws, the
                // exception is ignored, javaScriptInterface stays null and no interface is added.
                javaScriptInterface = NativeJsBridge(this, context as Activity, callBack)
                addJavascriptInterface(javaScriptInterface, WEB_ALIAS)

            } catch (e: Exception) {}
        }
    }

    fun setJsHandlerCallBack(jsHandlerCallBack: JsHandlerCallBack) {
        this.jsHandlerCallBack = jsHandlerCallBack
        // The callback is stored even when jsHandler is null; in that case only the handler loop
        // is skipped.
        for ((_, value) in jsHandler?: return) {
            value.initHandler(jsHandlerCallBack)
        }
    }

    /**
     * 启用或禁用WebView调试
     *
     * @param enable true: 启用，false：禁用
     */
    private fun setWebDebuggingEnabled(enable: Boolean) {
        WebView.setWebContentsDebuggingEnabled(enable)
    }

    private fun registHandler() {
        jsHandler = HandlerRegistry().getHandlers()
    }

    override fun destroy() {
        try {
            // createInstance runs first so the later getInstance calls have an instance to return.
            CookieSyncManager.createInstance(context)
            CookieManager.getInstance().removeAllCookie()
            CookieManager.getInstance().removeSessionCookie()
            CookieSyncManager.getInstance().sync()
            CookieSyncManager.getInstance().startSync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        clearCache(true)
        removeAllViews()
        // An empty map stands in for a null jsHandler, so cleanup still reaches super.destroy.
        for ((_, value) in jsHandler?: hashMapOf()) {
            value.destroy()
        }
        super.destroy()
    }

    companion object {

        /**
         * The name under which the bridge object is visible to page JavaScript.
         */
        const val WEB_ALIAS = "DDAppWebView"
        const val WEB_CACHE_NAME = "appcache"
    }
}
