/*
 * Shows a web customer-service chat page in a swipe-back screen that is opened through the route
 * path below. onCreate picks the base URL from the extraData extra, keeping it only if its scheme
 * and host match the built-in address. It then sets up the WebView and loads that URL with the
 * current user's phone, id and nickname, the device model, the SDK version and the app version
 * appended. File inputs on the page open a system content picker, and onActivityResult resolves
 * the picked Uri to a file path and answers the pending WebView callback. Back presses step
 * through the page history before the screen closes.
 */
package com.quarizo.juvenile.business.customer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.view.KeyEvent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.quarizo.juvenile.R
import com.quarizo.libbase.baseui.SwipeBackActivity
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.usercenter.model.IGCUserBean
import com.luojilab.router.facade.annotation.RouteNode
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.activity_customer.*
import java.io.File

@RouteNode(path = "/go/customer_service", desc = "webView CustomerServiceActivity")
class CustomerServiceActivity : SwipeBackActivity() {

    /**
     * Built-in chat address; initToolbarAndUrl always overwrites it before buildWebUrl reads it.
     */
    private var customerServiceUrl = "https://webchat.7moor.com/wapchat.html?" +
            "accessId=YOUR_ACCESS_ID&" +
            "fromUrl=www.app.example&" +
            "urlTitle=示例应用"
    /**
     * Last URL recorded by either shouldOverrideUrlLoading overload.
     */
    private var currentUrl: String? = null
    /**
     * Pending single-Uri callback stored by the openFileChooser variants; onActivityResult answers
     * and clears it.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Pending Uri-array callback stored by onShowFileChooser; onActivityResult answers and clears
     * it like the single one.
     */
    private var uploadMessageArray: ValueCallback<Array<Uri>>? = null
    /**
     * Read once when the activity object is built; buildWebUrl reads it with safe calls, so a null
     * bean or field is concatenated as the text null.
     */
    private var userBean: IGCUserBean? = UserManager.Session.getCurrentUser()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer)

        // Order matters: the URL must be chosen before buildWebUrl runs, and both clients must be
        // set before loadUrl so the first navigation and any file input already go through them.
        initToolbarAndUrl()
        configureWebView()

        webView.loadUrl(buildWebUrl())
    }

    /**
     * 初始化标题和获取外部传入的url
     */
    private fun initToolbarAndUrl() {
        setToolbar(getString(R.string.user_center_customer))
        initStatusAndNavigationBar(0, parentToolbar)

        // This local shadows the Activity's intent property and holds the extra string, which is
        // null when the extra is absent.
        var intent = intent.getStringExtra("extraData")
        val defaultUrl = "https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&fromUrl=www.app.example&urlTitle=示例应用"
        // Example: an extra whose scheme is http while the default uses https fails the check, so
        // the default is used; a missing extra also falls back. Path and query are not compared,
        // so any page on the same scheme and host is accepted.
        customerServiceUrl = intent?.takeIf { isCustomerServiceUrl(it, defaultUrl) }
            ?: defaultUrl

    }

    /**
     * 判断外部传入的 url 是否与默认客服页面的协议和域名一致
     */
    private fun isCustomerServiceUrl(url: String, reference: String): Boolean {
        val uri = Uri.parse(url)
        val expected = Uri.parse(reference)
        // Kotlin's String?.equals treats two nulls as equal, so a string with neither scheme nor
        // host, such as a bare word, compared against a reference that also lacks both would pass.
        return expected.scheme.equals(uri.scheme, ignoreCase = true)
                && expected.host.equals(uri.host, ignoreCase = true)
    }

    /**
     * 拼接出最终显示的 url
     *
     * @return  最终加载的 Url
     */
    private fun buildWebUrl(): String {
        // JSON-shaped text with tel, userId, phoneInfo (model plus Android version name) and
        // appVersion; it is percent-encoded below so that its braces and quotes travel as one
        // query value.
        val customFiled = "{" +
                "\"tel\":\"" + userBean?.userPhone + "\"," +
                "\"userId\":\"" + userBean?.pid + "\"," +
                "\"phoneInfo\":\"" + DeviceUtils.getModel() + " | Android " + DeviceUtils.getSDKVersionName() + "\"," +
                "\"appVersion\":\"" + AppUtils.getAppVersionName() + "\"}"

        // The parameters start with an ampersand because the base URL already carries a query;
        // only customField goes through Uri.encode.
        return customerServiceUrl + "&clientId=" + userBean?.userPhone + "&otherParams={\"nickName\":\"" +
                userBean?.nickName + "\"}" + "&customField=" + Uri.encode(customFiled, "utf-8")

    }

    /**
     * 初始化 webView 的设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        webView.settings.setDisplayZoomControls(false)
        webView.settings.setBuiltInZoomControls(false)
        webView.settings.setJavaScriptEnabled(true)
        webView.settings.setDomStorageEnabled(true)
        webView.settings.setUseWideViewPort(true)
        webView.settings.setLoadWithOverviewMode(true)
        // No cache, so each opening fetches the chat page again.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Mixed content is never allowed. The setter only exists from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        }
        // Every file-input entry point below follows the same flow: answer any older callback,
        // store the new one, and start a picker with request code 0x2710, which is 10000 in
        // decimal, the value onActivityResult checks.
        webView.setWebChromeClient(object : WebChromeClient() {
            /**
             * 处理 js 中 input 标签的调用，用于打开文件选择器
             *
             * @param uploadMsg  用于回传选中的数据
             */
            fun openFileChooser(uploadMsg: ValueCallback<Uri>?) {
                // A still-pending callback is answered with null first, so the earlier request
                // stops waiting before it is replaced.
                uploadMessage?.onReceiveValue(null)
                uploadMessage = uploadMsg
                val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
                pickIntent.addCategory(Intent.CATEGORY_OPENABLE)
                pickIntent.type = "*/*"
                startActivityForResult(Intent.createChooser(pickIntent, "File Chooser"), 0x2710)
            }

            /**
             * 处理 js 中 input 标签的调用，用于打开文件选择器
             *
             * @param uploadMsg  用于回传选中的数据
             * @param acceptType 选择的文件类型
             */
            fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?) {
                uploadMessage?.onReceiveValue(null)
                uploadMessage = uploadMsg
                val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
                pickIntent.addCategory(Intent.CATEGORY_OPENABLE)
                pickIntent.type = if (TextUtils.isEmpty(acceptType)) "*/*" else acceptType
                startActivityForResult(Intent.createChooser(pickIntent, "File Chooser"), 0x2710)
            }

            /**
             * 覆写 openFileChooser 方法获取 js 中 input 标签的调用，用于打开文件选择器
             *
             * @param uploadMsg  用于回传选中的数据
             * @param acceptType 选择的文件类型
             * @param capture    相机
             */
            override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
                uploadMessage?.onReceiveValue(null)
                uploadMessage = uploadMsg
                val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
                pickIntent.addCategory(Intent.CATEGORY_OPENABLE)
                pickIntent.type = if (TextUtils.isEmpty(acceptType)) "*/*" else acceptType
                startActivityForResult(Intent.createChooser(pickIntent, "File Chooser"), 0x2710)
            }

            /**
             * 覆写 onShowFileChooser 方法获取 js 中 input 标签的调用，用于打开文件选择器
             *
             * @param webView           代表加载的webView
             * @param filePathCallback  用于回传选中的数据
             * @param fileChooserParams 选择的文件类型等参数
             * @return 始终返回 true，表示已处理
             */
            @SuppressLint("NewApi")
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                                           fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
                // Same replacement rule as the single-Uri variants, applied to the array callback.
                uploadMessageArray?.onReceiveValue(null)
                uploadMessageArray = filePathCallback
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                if (fileChooserParams != null && fileChooserParams.acceptTypes != null
                    && fileChooserParams.acceptTypes.isNotEmpty() && "" != fileChooserParams.acceptTypes[0])
                    intent.type = fileChooserParams.acceptTypes[0]
                else
                    intent.type = "*/*"
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), 0x2710)
                // Returning true tells the WebView that the call is handled and that the callback
                // will be answered later from onActivityResult.
                return true
            }
        })
        webView.setWebViewClient(object : WebViewClient() {
            @RequiresApi(api = 21)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Every link is loaded in this same WebView, and returning true keeps the default
                // handling from acting on it as well.
                currentUrl = request?.url.toString()
                view?.loadUrl(currentUrl)
                return true
            }

            /**
             * 处理 WebView 加载 https 协议时的证书错误
             */
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                handler?.cancel() // 证书无效时停止加载
            }

            // String-based counterpart of the request-based override above; it records and loads
            // the URL the same way.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                currentUrl = url
                view?.loadUrl(url)
                return true
            }
        })
    }

    /**
     * 选中完文件后的回调，回传给选择文件的 input 标签
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        回传的数据，这里是 uri
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are ignored, and so is this one when no callback is
        // waiting.
        if (10000 == requestCode) {
            if (null == uploadMessage && null == uploadMessageArray)
                return
            // A cancel, a missing Intent or an absent Uri all become null, and then both callbacks
            // are answered with null so the input is reset.
            val result: Uri? = if (data == null || resultCode != Activity.RESULT_OK) null else data.data
            if (result == null) {
                uploadMessage?.onReceiveValue(null)
                uploadMessage = null
                uploadMessageArray?.onReceiveValue(null)
                uploadMessageArray = null
                return
            }
            // UriPathResolver turns the content Uri into a file path; an empty or null path is
            // handled like a cancel.
            val filePath = UriPathResolver.getPath(this, result)
            if (TextUtils.isEmpty(filePath)) {
                uploadMessage?.onReceiveValue(null)
                uploadMessage = null
                uploadMessageArray?.onReceiveValue(null)
                uploadMessageArray = null
                return
            }

            // The page receives a file Uri built from that path, not the Uri the picker returned.
            val uri = Uri.fromFile(File(filePath))

            // The callback that gets answered depends on the SDK level, not on which chooser
            // method stored it: from API 21 only the array callback is used, below it only the
            // single one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                uploadMessageArray?.onReceiveValue(arrayOf(uri))
            } else
                uploadMessage?.onReceiveValue(uri)

            // Both fields are cleared so a later chooser call does not answer a finished request.
            uploadMessageArray = null
            uploadMessage = null
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen's lifecycle is forwarded so the page pauses and resumes with it.
        webView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after the superclass onDestroy and must not be used afterwards.
        webView?.destroy()
    }

    /**
     * 处理按键事件，如果页面存在历史页面的话就返回上一页
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // When history exists, the back key is consumed here and the page goes back one step;
        // otherwise the default key handling runs.
        return if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            true
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * 处理返回键，如果页面存在历史页面的话就返回上一页
     *
     */
    override fun onBackPressed() {
        // The same history check runs when onBackPressed is called; with no history left, the
        // screen closes as usual.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
