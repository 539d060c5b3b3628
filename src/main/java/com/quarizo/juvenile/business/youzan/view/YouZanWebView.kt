/*
 * A Youzan X5 browser that gets shop login tokens through a view model and passes page events to
 * an activity callback. Once the view model is set, the view observes a keyed live-data stream and
 * asks for tokens at once. The SDK's auth event asks for them again. A successful result is copied
 * into a YouzanToken and synced to the SDK and to this browser, while an error shows a toast.
 * Chooser, share and title events go to the callback, and the annotated methods tie resume, pause
 * and destroy to any lifecycle this observer is added to.
 */
package com.quarizo.juvenile.business.youzan.view

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import com.quarizo.juvenile.business.youzan.YouZanActivity
import com.quarizo.juvenile.business.youzan.bean.YouZanTokenBean
import com.quarizo.juvenile.business.youzan.viewmodel.YouZanViewModel
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.utils.ToastUtil
import com.drasazo.creator.AppDelegate
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.youzan.androidsdk.YouzanSDK
import com.youzan.androidsdk.YouzanToken
import com.youzan.androidsdk.event.AbsAuthEvent
import com.youzan.androidsdk.event.AbsChooserEvent
import com.youzan.androidsdk.event.AbsShareEvent
import com.youzan.androidsdk.model.goods.GoodsShareModel
import com.youzan.androidsdkx5.YouzanBrowser

class YouZanWebView: YouzanBrowser, LifecycleObserver {

    /**
     * Stays null until setYouZanActivityCallback is called, so the safe calls drop chooser, share
     * and title events until then.
     */
    private var mCallback: YouZanActivity.YouZanActivityCallback? = null

    /**
     * Stays null until setYouZanViewModel is called, so an auth event that arrives earlier
     * requests no token.
     */
    private var mYouZanViewModel : YouZanViewModel? = null

    /**
     * Shared key that links the subscription to every fetch request, so results from
     * fetchYouZanToken reach the observer set up in setYouZanViewModel.
     */
    private val LIVE_DATA_EVENT_FETCH_YOUZAN_TOKENS : String = "LIVE_DATA_EVENT_FETCH_YOUZAN_TOKENS"

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    fun setYouZanActivityCallback(callback: YouZanActivity.YouZanActivityCallback) {
        mCallback = callback
    }

    fun setYouZanViewModel(youZanViewModel: YouZanViewModel) {
        mYouZanViewModel = youZanViewModel
        // The observer is registered before the fetch at the end of this method is issued.
        val dataModel = mYouZanViewModel?.subscribe<YouZanTokenBean>(LIVE_DATA_EVENT_FETCH_YOUZAN_TOKENS)
        // observeForever is not tied to a lifecycle owner, so this observer is attached
        // independently of the view's lifecycle.
        dataModel?.observeForever { t ->
            if (t != null) {
                when(t) {
                    is SuccessModel<YouZanTokenBean> -> {
                        val token = YouzanToken()
                        token.accessToken = t.data.accessToken
                        token.cookieKey = t.data.cookieKey
                        token.cookieValue = t.data.cookieValue
                        YouzanSDK.isDebug(true)
                        // The token goes to the SDK with the application context and then to this
                        // browser instance.
                        YouzanSDK.sync(AppDelegate.getAppContext(), token)
                        sync(token)
                    }
                    is ErrorModel<YouZanTokenBean> -> {
                        // A failure only shows the error message, and this path makes no retry.
                        ToastUtil.showToast(t.error.message)
                    }
                    else -> {
                    }
                }

            }
        }
        mYouZanViewModel?.fetchYouZanToken(LIVE_DATA_EVENT_FETCH_YOUZAN_TOKENS)
    }

    private fun init() {
        // Called by the SDK when the page needs login, and the new token reaches the observer in
        // setYouZanViewModel.
        subscribe(object : AbsAuthEvent() {
            override fun call(context: Context, needLogin: Boolean) {
                mYouZanViewModel?.fetchYouZanToken(LIVE_DATA_EVENT_FETCH_YOUZAN_TOKENS)
            }
        })
        
        // Hands file-chooser intents to the activity so it can start them and get the result by
        // requestCode.
        subscribe(object : AbsChooserEvent() {
            @Throws(ActivityNotFoundException::class)
            override fun call(context: Context, intent: Intent, requestCode: Int) {
                mCallback?.startActivityForResult(intent, requestCode)
            }
        })

        // Share data from the page is passed to the activity callback.
        subscribe(object : AbsShareEvent() {
            override fun call(context: Context, data: GoodsShareModel) {
                mCallback?.share(data)
            }
        })

        this.webChromeClient = object :WebChromeClient(){
            override fun onReceivedTitle(webView: WebView, title: String) {
                super.onReceivedTitle(webView, title)
                // Each page title received is shown in the activity's toolbar.
                mCallback?.setToolbar(title)
            }
        }
    }

    /**
     * Keeps the browser's resume and pause in step with the owning lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onWebViewResume() {
        this.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onWebViewPause() {
        this.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onWebViewDestroy() {
        // Releases the browser when the owning lifecycle is destroyed.
        this.destroy()
    }

}
