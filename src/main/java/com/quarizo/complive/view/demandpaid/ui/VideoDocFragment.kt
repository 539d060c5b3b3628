/*
 * Hosts a web view that shows a document page and relays its JavaScript calls. Once the view
 * exists, the fragment registers itself as the JS handler callback and initialises the web view.
 * It then installs a prompt-based chrome client. Finally it either loads the URL from the
 * arguments or closes the host activity when that URL is missing. Messages and callbacks to the
 * page pass through the web view's JavaScript interface. Several host queries return fixed empty
 * values.
 */
package com.quarizo.complive.view.demandpaid.ui

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.quarizo.complive.R
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseFragment
import com.quarizo.webview.listener.JsHandlerCallBack
import com.quarizo.webview.view.JsPromptChromeClient
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.smtt.sdk.WebView
import kotlinx.android.synthetic.main.fragment_video_doc.*

class VideoDocFragment : LiveDataBaseFragment(), JsHandlerCallBack {

    // The document URL arrives under the "params_uuid" argument key.
    private val draftUrlDelegate = lazy { arguments?.getString("params_uuid") }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = VideoDocFragment().apply {
            arguments = bundle
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_doc
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupWebView()
    }

    private fun setupWebView() {
        webView?.setJsHandlerCallBack(this)
        webView?.initWebView()
        webView?.setWebChromeClient(JsPromptChromeClient())

        // TextUtils.isEmpty treats null and an empty string alike, so a missing argument also
        // finishes the activity.
        if (TextUtils.isEmpty(draftUrl)) {
            activity?.finish()
        } else {
            webView?.loadUrl(draftUrl)
        }

        // This call runs on both branches, including after finish() has been requested.
        SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true)
    }

    override fun native2Js(name: String, content: String?, callName: String?) {
        webView?.javaScriptInterface?.sendToJs(name, content, callName)
    }

    override fun nativeCallBack(name: String, data: String) {
        webView?.javaScriptInterface?.sendCallback(name, data)
    }

    override fun showToast(content: String) {
        showToast2(content)
    }

    override fun setPageTitle(title: String) {

    }

    override fun getX5Client(): WebView? {
        return webView
    }

    override fun getHostActivity(): Activity {
        // Throws when the fragment is detached, because of the !!.
        return activity!!
    }

    override fun getActivityId(): String {
        return ""
    }

    override fun getParamUrl(): String {
        return ""
    }

    private val draftUrl: String?
        get() = draftUrlDelegate.value

    override fun onFirstVisible() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
