/*
 * Hosts a web page in an `IGCWebView` built at runtime, and lets the page and native code talk to
 * each other. `onCreate` reads the page URL and share settings from intent extras, registering
 * with EventBus as it does so. It then builds the web view and loads the URL, and sets up the
 * toolbar share icon. Native calls to JS, activity results and EventBus events are routed to
 * handlers found in the web view's `jsHandler` map under `JsHandlerNames` keys. Back presses from
 * the system, the toolbar and the home item all go through `goBackOrFinish`. `onDestroy` tears the
 * view down and unregisters from EventBus.
 */
package com.quarizo.juvenile.business.h5.view

import android.app.Activity
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.h5.client.DownloadWebViewClient
import com.quarizo.juvenile.business.h5.view.handler.WebShareJsHandler
import com.quarizo.libbase.event.LoginEvent
import com.quarizo.libbase.event.MallWxPayEvent
import com.quarizo.libbase.event.WebShareEvent
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libwidget.banner.listener.RepeatClickListener
import com.quarizo.webview.listener.JsHandlerCallBack
import com.quarizo.webview.view.IGCWebView
import com.quarizo.webview.view.JsPromptChromeClient
import com.quarizo.webview.viewmodel.AbsJsHandler
import com.luojilab.router.facade.annotation.RouteNode
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.smtt.sdk.WebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RouteNode(path = "/go/h5", desc = "webView H5Activity")
open class H5Activity : LiveDataBaseActivity(), JsHandlerCallBack {

    /**
     * Null until `createWebView` runs and again after `onDestroy`, so every use goes through a
     * safe call.
     */
    var x5WebView: IGCWebView? = null
    private var webViewClient: DownloadWebViewClient? = null
    private var shareUrl: String? = null
    private var shareIntro: String? = null
    private var shareTitle: String? = null
    private var shareCover: String? = null
    private var paramUrl: String = ""
    private var shareEvent: String = ""
    private var activityId: String = ""
    /**
     * Stays "0" unless an extra overrides it; only the exact string "1" shows the share icon.
     */
    private var enableShare: String = "0"
    private var pid: String = ""
    private var type: String = ""
    private var shareChannels: String = ""
    private var paramsTitle: String = ""


    open override fun showMiniBar(): Boolean {
        return false
    }

    /**
     * Only overwrites a field when its extra is present. Intro, cover and title are URL-decoded,
     * but the share URL is kept as sent, so an intro of "Hi%20there" becomes "Hi there".
     */
    private fun readShareExtras(intent: Intent) {
        if (intent.hasExtra("shareUrl")) {
            shareUrl = intent.getStringExtra("shareUrl")
        }
        if (intent.hasExtra("shareIntro")) {
            shareIntro = intent.getStringExtra("shareIntro")
            shareIntro = Uri.decode(shareIntro)
        }
        if (intent.hasExtra("shareCover")) {
            shareCover = intent.getStringExtra("shareCover")
            shareCover = Uri.decode(shareCover)
        }
        if (intent.hasExtra("shareTitle")) {
            shareTitle = intent.getStringExtra("shareTitle")
            shareTitle = Uri.decode(shareTitle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_h5)
        initStatusAndNavigationBar(0, parentToolbar)
        val intent = intent
        // Extras must be read before `disposeAll`, because `createWebView` loads `paramUrl` and
        // passes `paramsTitle` to the client. The toolbar comes last because it reads
        // `enableShare`.
        readIntentExtras(intent)
        disposeAll()
        setupToolbar()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The intent is first offered to the share helper as a possible Weibo response. Only when
        // the helper reports it was not handled are the extras re-read and the new URL loaded.
        // With no `WebShareJsHandler` registered, the check is not true and the intent is ignored.
        val webShare: WebShareJsHandler? = x5WebView?.jsHandler?.get(JsHandlerNames.webShareKey) as? WebShareJsHandler
        if (webShare?.shareHelper?.handleWeiboResponse(intent)?.not() == true) {
            readIntentExtras(intent)
            // An empty `params_url` here keeps the current page, unlike the first load, which
            // finishes the activity.
            if (!TextUtils.isEmpty(intent.getStringExtra("params_url"))) {
                openUrl(intent.getStringExtra("params_url"))
            }
        }
    }


    private fun disposeAll() {
        createWebView()
    }

    /**
     * Fields whose keys are absent keep their earlier values, so a new intent only changes the
     * extras it carries.
     */
    private fun readIntentExtras(intent: Intent) {
        run {
            if (intent.hasExtra("params_url")) {
                val stringExtra: String = intent.getStringExtra("params_url")
                paramUrl = stringExtra
            }
            if (intent.hasExtra("share_channels")) {
                val stringExtra: String = intent.getStringExtra("share_channels")
                shareChannels = stringExtra
            }
            if (intent.hasExtra("enableShare")) {
                val stringExtra: String = intent.getStringExtra("enableShare")
                enableShare = stringExtra
            }
            if (intent.hasExtra("params_event")) {
                val stringExtra: String = intent.getStringExtra("params_event")
                shareEvent = stringExtra
            }
            if (intent.hasExtra("params_activities_uuid")) {
                val stringExtra: String = intent.getStringExtra("params_activities_uuid")
                activityId = stringExtra
            }
            if (intent.hasExtra("params_title")) {
                val stringExtra: String = intent.getStringExtra("params_title")
                paramsTitle = stringExtra
            }
            if (intent.hasExtra("pid")) {
                val stringExtra: String = intent.getStringExtra("pid")
                pid = stringExtra
            }
            if (intent.hasExtra("type")) {
                val stringExtra: String = intent.getStringExtra("type")
                type = stringExtra
            }
            readShareExtras(intent)

            // The `isRegistered` check keeps repeat calls from `onNewIntent` from registering the
            // same subscriber twice, which EventBus rejects.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
    }

    private fun setupToolbar() {
        run {
            val shareable: Boolean = "1" == enableShare
            parentToolbar.setRight1IconVisable(shareable)
            if (shareable) {
                parentToolbar
                        .setRight1Icon(R.string.iconfont_share,
                                R.color.color_626275)
                parentToolbar.setRight1IconEnable(shareable)
                parentToolbar.setRightIcon1ClickListerner(object : RepeatClickListener() {
                    override fun onRepeatClick(v: View) {
                        val webShare: WebShareJsHandler? = x5WebView?.jsHandler?.get(JsHandlerNames.webShareKey) as? WebShareJsHandler
                        // When all four share fields are set, the link is shared directly, and the
                        // non-null assertions rely on this check. Otherwise the handler gets the
                        // activity metadata and page URL to build the share itself.
                        if (isShareInfoComplete) {
                            webShare?.let {
                                it.shareLink(shareTitle!!, shareIntro!!, shareCover!!,
                                        shareUrl!!)
                            }
                        } else {
                            webShare?.let {
                                it.shareActivity(activityId, shareEvent,
                                        paramsTitle, type, shareChannels, paramUrl)
                            }
                        }

                    }

                })

            }


            // The toolbar back button uses the same history-or-finish rule as the system back key.
            setExtraGoBackListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    goBackOrFinish()
                }

            })


        }
    }

    /**
     * True only when URL, cover, intro and title are all non-empty; `TextUtils.isEmpty` counts
     * null as empty.
     */
    private val isShareInfoComplete: Boolean
        get() {
            if (TextUtils.isEmpty(shareUrl) || TextUtils.isEmpty(shareCover)
                    || TextUtils.isEmpty(shareIntro)
                    || TextUtils.isEmpty(shareTitle)) {
                return false
            }
            return true
        }


    private fun createWebView() {
        run {
            window.setFormat(PixelFormat.TRANSLUCENT);
            // Hides the keyboard at start and resizes the window when it opens, so page inputs
            // stay visible.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                x5WebView = IGCWebView(
                    this, this)
                // The web view fills `contentContainer` in both directions and is set up before
                // its clients are attached.
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
                x5WebView?.setLayoutParams(layoutParams)
                findViewById<LinearLayout>(R.id.contentContainer).
                addView(x5WebView, layoutParams)
                x5WebView?.initWebView()
                x5WebView?.setWebChromeClient(JsPromptChromeClient())

            // Built after extras are read, because it takes `paramsTitle`. Its `paymentSucceeded`
            // flag later decides back navigation.
            webViewClient = DownloadWebViewClient(paramsTitle, this, this)
            x5WebView?.setWebViewClient(webViewClient!!)
            // An empty `paramUrl` finishes the activity right away, through `openUrl`.
            openUrl(paramUrl)
            SensorsDataAPI.sharedInstance().showUpX5WebView(x5WebView, true);

        }
    }

    /**
     * A null or empty URL closes the screen instead of loading a blank page.
     */
    private fun openUrl(url: String?) {
        if (TextUtils.isEmpty(url)) {
            finish()
        } else {
            x5WebView?.loadUrl(url)
        }
    }




    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            goBackOrFinish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Share results go to the share helper first. Request code 5 also reloads the page.
        val webShare: WebShareJsHandler? = x5WebView?.jsHandler?.get(JsHandlerNames.webShareKey) as? WebShareJsHandler
        webShare?.shareHelper?.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            5 -> x5WebView?.reload()
        }
    }

    override fun onBackPressed() {
        goBackOrFinish()
    }

    override fun onDestroy() {
        // The view is detached from its container before it is destroyed. The field is then
        // cleared, so later safe calls do nothing.
        findViewById<LinearLayout>(R.id.contentContainer)?.removeAllViews()
        x5WebView?.let {
            it.destroy()
            x5WebView = null
        }
        // Matches the registration made in `readIntentExtras`.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
        // Tells the page it is visible again, with null content and an empty call name.
        x5WebView?.javaScriptInterface?.sendToJs(JsHandlerNames.onPageResumeKey, null, "")
    }

    /**
     * Does nothing if there is no web view. It steps back in page history only when there is
     * history and the client has not marked a payment as succeeded. For example, after a
     * successful payment, back closes the screen instead of returning to earlier payment pages.
     */
    private fun goBackOrFinish() {
        if (x5WebView == null) {
            return
        }
        if (x5WebView?.canGoBack() == true && webViewClient != null && webViewClient?.paymentSucceeded!! == false){
            x5WebView?.goBack()
        } else {
            finish()
        }
    }

    /**
     * Sends a named message to the page through the web view's JavaScript interface; it is dropped
     * if the web view is gone.
     */
    override fun native2Js(name: String, content: String?, callName: String?) {
        x5WebView?.javaScriptInterface?.sendToJs(name, content, callName)
    }

    /**
     * Returns data to the page callback registered under `name`.
     */
    override fun nativeCallBack(name: String, data: String) {
        x5WebView?.javaScriptInterface?.sendCallback(name, data)
    }

    override fun setPageTitle(title: String) {
        setToolbar(title)
    }

    override fun showToast(content: String) {
        showMessage(content)
    }

    /**
     * Gives handlers the web view and host activity they act on; the web view is null after
     * `onDestroy`.
     */
    override fun getX5Client(): WebView? {
        return x5WebView
    }

    override fun getHostActivity(): Activity {
        return this
    }

    /**
     * Returns the URL from the latest intent that carried one, or "" if none did.
     */
    override fun getParamUrl(): String {
        return paramUrl
    }

    override fun getActivityId(): String {
        return activityId
    }


    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    /**
     * Runs on the main thread and passes the login result to the navigate-to handler, if one is
     * registered.
     */
    fun onLoginEvent(event: LoginEvent) {
        run {
            val navigateToHandler: AbsJsHandler? = x5WebView?.jsHandler?.get(
                    JsHandlerNames.navigateToKey)
            navigateToHandler?.eventCall(event, this)
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    /**
     * Runs on the main thread; the event, which may be null, goes to the WeChat pay handler.
     */
    fun onEventMainThread(event: MallWxPayEvent?) {
        run {
            val wxPayHandler: AbsJsHandler? = x5WebView?.jsHandler?.get(
                    JsHandlerNames.wxPayKey)
            wxPayHandler?.eventCall(event, this)
        }
    }


    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    /**
     * Null events are ignored; others go to the web-share handler on the main thread.
     */
    fun webShareEvent(event: WebShareEvent?) {
        run {
            if (event != null) {
                val webShareEvent: AbsJsHandler? = x5WebView?.jsHandler?.get(
                        JsHandlerNames.webShareKey)
                webShareEvent?.eventCall(event, this)
            }
        }
    }




}
