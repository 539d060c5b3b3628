/*
 * Hosts the live-class slide page in a WebView and relays messages between native code and the
 * page's script. initView inflates the layout, builds the WebView and picks a source: an unpacked
 * local package when a compressed slide bundle is configured and downloads, else the online page
 * URL. Slide-page, whiteboard, app-state and script-invocation signals go into a replay buffer
 * that is drained only after the first page load finishes, each becoming an IGC_Native2Js call in
 * the page. The page answers through IGC_Js2Native, and taps on a covering view are published on
 * clickProcess.
 */
package com.quarizo.snddlive.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.support.annotation.Keep
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import kotlin.demo.com.libsnddlive.R
import com.quarizo.snddlive.init.RoomInfoHolder
import com.quarizo.snddlive.report.ReportPPT
import com.quarizo.snddlive.transform.TransformSignals
import com.quarizo.snddlive.utils.FileFormatUtils
import com.quarizo.snddlive.utils.IGCConstants
import com.quarizo.snddlive.utils.Logger
import com.quarizo.snddlive.utils.LiveRxSchedulers
import com.quarizo.snddlive.utils.rx.SubscribeUtils
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.quarizo.webview.utils.JsMessageUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor
import io.reactivex.processors.ReplayProcessor

/**
 * initView must run once before the view is used: it sets liveContext, which loadPPT and the page
 * callbacks read, and it creates the subscription that delivers queued signals.
 */
class IGCPPTView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var contentView: FrameLayout
    private var liveContext: RoomInfoHolder? = null
    private var x5WebView: WebView? = null
    /**
     * Emits "click" for each tap on the covering view; being a PublishProcessor, it gives a
     * subscriber only the taps made after it subscribes.
     */
    var clickProcess = PublishProcessor.create<String>()

    /**
     * Whether a question is showing on the slides: the page reports false when its question ends
     * (lyEndAnswerQuestion, see PPTStateHandler).
     */
    val answerStatueChangeObservable: io.reactivex.Flowable<Boolean>
        get() = com.quarizo.snddlive.view.ppt.PPTStateHandler.getStateProcessor()
    private var requestDispose: Disposable? = null
    /**
     * Keeps the latest 200 signals for a late subscriber, e.g. 250 signals sent before the page
     * finishes loading leave the last 200, in order, and the first 50 are dropped.
     */
    private var requestProcess = ReplayProcessor.createWithSize<CacheSignal>(200)
    /**
     * Completes in the first onPageFinished; a completed processor ignores later onComplete calls,
     * so later page reloads do not hold signals back.
     */
    private var webFinishProcess = PublishProcessor.create<CacheSignal>()
    /**
     * Appended to the download directory path with no separator added, e.g. "/dir/" gives
     * "/dir/dist/webView.html".
     */
    private val local_web_url = "dist/webView.html"
    private val local_ppt_url = "dist/ppt/index.html"
    /**
     * 本地包存在的ppt-->返回的地址状态
     */
    var cacheOuterWebViewPath = ""
    /**
     * When non-empty, sent to the page as pptUrl in init_ppt in place of the schedule's pptUrl.
     */
    var cacheInnerWebViewPath = ""
    private var loadLocalPPT: Disposable? = null

    fun initView(liveContext: RoomInfoHolder?) {
        this.liveContext = liveContext
        contentView = AutoPointInflater.wrap(LayoutInflater.from(context))
                .inflate(R.layout.libs_snddlive_widget_igv_live_ppt_view, null) as FrameLayout
        this.addView(contentView, RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        initX5WebView()
        // 页面加载完成后再依次发送缓存的信号
        requestDispose = webFinishProcess.concatWith(requestProcess).compose(LiveRxSchedulers.rxSchedulerHelper())
                .subscribe(Consumer {
                    IGC_Native2Js(it.signalKey, it.content, it.callName)
                }, Consumer<Throwable> { it.printStackTrace() })
    }

    @SuppressLint("SetJavaScriptEnabled", "ResourceAsColor")
    private fun initX5WebView() {
        x5WebView = WebView(context)
        x5WebView?.requestFocus(View.FOCUS_DOWN)
        val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        x5WebView?.layoutParams = lp
        // The WebView is added to contentContainer first so that the tap-catching view added next
        // lies above it.
        findViewById<FrameLayout>(R.id.contentContainer).addView(x5WebView, lp)
        // 点击事件拦截
        val clickView = View(context)
        val vlp = LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        clickView.layoutParams = vlp
        // Being clickable and on top, this view takes the taps before the WebView beneath it.
        findViewById<FrameLayout>(R.id.contentContainer).addView(clickView, vlp)
        clickView.setOnClickListener {
            AutoPointHelper.getInstance().trackClick(it)
            clickProcess.onNext("click")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            x5WebView!!.settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        x5WebView?.settings?.loadWithOverviewMode = true
        x5WebView?.settings?.useWideViewPort = true
        x5WebView?.settings?.domStorageEnabled = true
        x5WebView?.settings?.displayZoomControls = false
        x5WebView?.settings?.builtInZoomControls = false
        // Fixed at 100 so page text does not scale with the system font size.
        x5WebView?.settings?.textZoom = 100
        // 1024 * 1024 * 30 = 31,457,280 bytes, about 30 MB of app cache.
        x5WebView?.settings?.setAppCacheMaxSize((1024 * 1024 * 30).toLong())
        x5WebView?.settings?.setAppCacheEnabled(true)
        x5WebView?.settings?.setAppCachePath(context.getDir("livecache", Context.MODE_PRIVATE).path)
        x5WebView?.settings?.allowFileAccess = true
        x5WebView?.settings?.savePassword = false
        x5WebView?.settings?.loadsImagesAutomatically = true
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            x5WebView?.settings?.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // 与js交互
        x5WebView?.addJavascriptInterface(this, "IGCLiveWeb")
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            x5WebView?.settings?.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        x5WebView?.settings?.domStorageEnabled = true// 支持缓存
        x5WebView?.settings?.javaScriptEnabled = true
        x5WebView?.settings?.javaScriptCanOpenWindowsAutomatically = true

        x5WebView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(p0: WebView?, p1: String?) {
                super.onPageFinished(p0, p1)
                Logger.log("----------onPageFinished-----------")
                // Hides the placeholder image once the page has loaded.
                findViewById<ImageView>(R.id.pptPlace).visibility = View.GONE
                // Releases the queued signals to the page.
                webFinishProcess.onComplete()
                var params = JsonObject()
                // A local package or switchPPTAssets wins, e.g. an inner path
                // "/dir/dist/ppt/index.html" is sent instead of the schedule's pptUrl; with no
                // schedule info the pptUrl is an empty string.
                if (!TextUtils.isEmpty(cacheInnerWebViewPath)) {
                    params.addProperty("pptUrl", cacheInnerWebViewPath)
                } else {
                    var pptClip = liveContext?.scheduleInfo?.getPptUrl() ?: ""
                    params.addProperty("pptUrl", pptClip)
                }
                // init_ppt goes straight to the page rather than through the signal queue.
                IGC_Native2Js("init_ppt", params.toString(), "")
                ReporterLiveLogBase.create(ReportPPT::class.java).loadFinish(liveContext?.scheduleInfo?.getPptWebView() ?: "")
            }

            override fun onPageStarted(p0: WebView?, p1: String?, p2: Bitmap?) {
                super.onPageStarted(p0, p1, p2)
                ReporterLiveLogBase.create(ReportPPT::class.java).loadStart(liveContext?.scheduleInfo?.getPptWebView() ?: "")
            }

            override fun onReceivedError(p0: WebView, p1: WebResourceRequest, p2: WebResourceError) {
                super.onReceivedError(p0, p1, p2)
                // Reports the failing request as host plus path with the error text.
                ReporterLiveLogBase.create(ReportPPT::class.java).loadError(p1.url.host + p1.url.path, p2.description.toString())
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                super.onReceivedHttpError(view, request, errorResponse)
                ReporterLiveLogBase.create(ReportPPT::class.java).loadError(request.url.host + request.url.path, errorResponse.reasonPhrase)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, urlStr2: String?): Boolean {
                // Returning false lets this WebView load every navigation itself.
                return false
            }
        }
        x5WebView?.webChromeClient = object : WebChromeClient() {}
        // Remote debugging of web contents is turned on only for debuggable builds.
        val debuggable = (context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
        WebView.setWebContentsDebuggingEnabled(debuggable)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            android.webkit.WebView.setWebContentsDebuggingEnabled(debuggable)
        }
        WebView.setWebContentsDebuggingEnabled(debuggable)
        loadPPT()
    }

    /**
     * 加载
     */
    private fun loadPPT() {
        var ppt7z = liveContext?.scheduleInfo?.getPptExtend()?.ppt7zUrl ?: ""
        var ppt = liveContext?.scheduleInfo?.getPptWebView() ?: ""
        Logger.log("----------loadPPT-----------" + (ppt))
        // The literal string "null" counts as no bundle, so the online page URL is loaded.
        if (TextUtils.isEmpty(ppt7z) || ppt7z == "null") {
            loadUrl(ppt ?: "")
        } else {
            preDownload(ppt7z)

        }
    }

    private fun loadUrl(url: String) {
        x5WebView?.loadUrl(url)
        Logger.log("----------loadPPT-----------" + (url))
    }

    /**
     * 页面切换时
     */
    fun requestPPTPageAndAnim(content: String?) {
        // A null content is still queued; only the jump report is skipped.
        requestSignal(TransformSignals.pptPageAndAnim().getSignalName(), content, "")
        if (content != null)
            ReporterLiveLogBase.create(ReportPPT::class.java).jumpTo(content)
    }

    /**
     * js绘制白板内容
     */
    fun requestDrawWhite(content: String?) {
        requestSignal(TransformSignals.drawWhite().getSignalName(), content, "")
    }

    /**
     * js重置白板
     */
    fun requestResetWhite(content: String?) {
        requestSignal(TransformSignals.resetWhite().getSignalName(), content, "")
    }

    /**
     * Signals are buffered even before initView subscribes and before any page has loaded.
     */
    private fun requestSignal(name: String, content: String?, callName: String?) {
        requestProcess.onNext(CacheSignal(name, content, callName))
    }

    /**
     * app是否在前台
     */
    fun requestActive(isActive: Boolean) {
        // E.g. true gives {"isActive":true}.
        requestSignal("app_active", "{\"isActive\":" + isActive + "}", "")
    }

    /**
     * Both paths are stored before loading so the next onPageFinished sends pptUrl as the slide
     * URL.
     */
    fun switchPPTAssets(webUrl: String, pptUrl: String) {
        cacheOuterWebViewPath = webUrl
        cacheInnerWebViewPath = pptUrl
        loadUrl(webUrl)
    }

    private fun IGC_Native2Js(name: String, content: String?, callName: String?) {
        // Gson turns the message into a JSON literal, so quotes and special characters in content
        // end up escaped inside the script argument.
        val params = JsMessageUtil.build(name, content, callName)
        val jsLiteral = Gson().toJson(params)
        evaluateJavascript("IGC_Native2Js($jsLiteral)", ValueCallback<String> { })
    }

    private fun evaluateJavascript(jsScript: String, jsCallback: ValueCallback<String>) {
        // A failure to run the script is logged with the script text and never thrown to the
        // caller.
        try {
            x5WebView?.evaluateJavascript(jsScript, ValueCallback<String> { jsCallback.onReceiveValue(it) })
        } catch (ex: Exception) {
            ex.printStackTrace()
            Logger.log("  ex=$ex   $jsScript")
        }
    }

    @JavascriptInterface
    fun IGC_Js2Native(params: String) {
        // An unparsable message or an unknown name matches no branch and is ignored.
        val bean = JsMessageUtil.parse(params)
        when (bean?.name) {
            IGCConstants.jsLoadResourceError -> {
                ReporterLiveLogBase.create(ReportPPT::class.java).loadResourceError(Gson().toJson(bean.params))
            }
            IGCConstants.lyEndAnswerQuestion -> {
                // Tells subscribers of answerStatueChangeObservable that the question has ended.
                com.quarizo.snddlive.view.ppt.PPTStateHandler.getStateProcessor().onNext(false)
            }
        }
    }

    fun resetPPT() {
        // Does not clear the cache paths, so a stored cacheInnerWebViewPath is still sent as
        // pptUrl after the reload.
        loadPPT()
    }

    // 预下载
    private fun preDownload(pptUrl: String?) {
        var ppt = liveContext?.scheduleInfo?.getPptWebView() ?: ""
        var md5 = liveContext?.scheduleInfo?.getPptExtend()?.ppt7zMd5 ?: ""
        // Downloads the bundle with its expected md5; the result is the local directory of the
        // unpacked package, or empty.
        var single = FileFormatUtils.download(pptUrl ?: "", md5).compose(LiveRxSchedulers.rxSchedulerHelper())
        loadLocalPPT = SubscribeUtils.subscribe(single, {
            // A non-empty directory switches both paths to the local package; an empty result
            // falls back to the online page.
            if (!TextUtils.isEmpty(it)) {
                cacheOuterWebViewPath = it + local_web_url
                cacheInnerWebViewPath = it + local_ppt_url
                loadUrl(cacheOuterWebViewPath)
            } else {
                loadUrl(ppt)
            }
        }, {
            // A download error also falls back to the online page URL.
            loadUrl(ppt)
        })
    }

    /**
     * 开始调用了js的信号
     */
    fun invokJsStart(content: String?) {
        // Only a non-null content is queued.
        try {
            content?.let {
                requestSignal(TransformSignals.jsInvokeStart().getSignalName(), it.toString(), "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 结束调用了js的信号
     */
    fun invokJsEnd(content: String?) {
        try {
            content?.let {
                requestSignal(TransformSignals.jsInvokeEnd().getSignalName(), it.toString(), "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops signal delivery and any pending download before the WebView is destroyed.
        requestDispose?.dispose()
        loadLocalPPT?.dispose()
        x5WebView?.destroy()
    }

    /**
     * One queued message for the page: the signal name, its payload and the call name handed to
     * JsMessageUtil.build.
     */
    @Keep
    data class CacheSignal(var signalKey: String, var content: String?, var callName: String?)

    @Keep
    data class CommonNative2JS(var name: String, var params: String)
}
