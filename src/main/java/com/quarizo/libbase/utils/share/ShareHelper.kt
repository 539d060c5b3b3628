/*
 * Turns share content into a ShareHandler, either from share fields fetched from a remote service
 * or from ShareData the caller passes in. It then shows a ShareDialog for picking a target, or
 * starts sharing straight to a given share type. Each request method first shows a non-cancelable
 * progress dialog and sets progressShowed, so new share calls are ignored until the success or
 * error consumer hides it again. The latest ShareHandler is kept in a field so the host activity
 * can forward activity results and Weibo response intents to it afterwards.
 */
package com.quarizo.libbase.utils.share

import android.app.Activity
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.view.View
import com.quarizo.libbase.biz.bean.CommonShareBean
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.widget.dialog.share.ShareDialog
import com.quarizo.libwidget.dialog.PDialog
import com.luojilab.share.core.ShareData
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ShareHelper(val activity: Activity) {
    private val shareService: DDBaseService = ServiceFactory.create(DDBaseService::class.java, ApiConfig.baseUrl)
    private val progressDialog = PDialog(activity)
    /**
     * Every share path replaces this with a new handler, so results are forwarded only to the most
     * recent share.
     */
    private var shareHandler: ShareHandler? = null

    /**
     * Set by showProgress and cleared by hideProgress; used as the guard that drops overlapping
     * share calls.
     */
    private var progressShowed = false

    /**
     * 请求分享信息后弹出分享dialog
     */
    @Synchronized
    fun requestShare(uuid: String, type: Int,
                     from: String, callback: (CommonShareBean)-> Unit = {}): Disposable? {
        // A second call while a request is still loading returns null instead of a Disposable, so
        // callers must handle null.
        if (progressShowed) {
            return null
        }
        showProgress()
        // An empty lastUrl is sent here; requestShareWithLastUrl is the variant that passes a real
        // one.
        return NetRequestUtils.subscribe(activity, shareService.share(uuid, type, ""), Consumer<CommonShareBean> { commonShareBean ->
            callback(commonShareBean)
            buildShareData(commonShareBean, from)
            hideProgress()
        }, ErrorConsumer(activity, object : CommonErrorListener() {
            override fun onCommonError(message: String) {
                // On failure only the progress dialog is hidden and no share UI appears.
                hideProgress()
            }
        }))
    }

    private fun buildShareData(bean: CommonShareBean, from: String) {
        val data = ShareHandler.createTextShareData(
                bean.shareTitle, bean.shareIntro, bean.shareCover, bean.shareUrl, from)
        showShareDialog(data)
    }


    /**
     * Unlike buildShareData, this builds link share data that carries the requested shareType.
     */
    private fun buildShareDataWithType(bean: CommonShareBean, from: String, shareType: Int) {
        val data = ShareHandler.createLinkShareData(shareType,
                bean.shareTitle, bean.shareIntro, bean.shareCover, bean.shareUrl, from)
        showShareDialog(data)
    }


    fun shareContent(shareTitle: String,
                     shareIntro: String,
                     shareCover: String,
                     shareUrl: String,
                     from: String, shareType: Int) {
        val data = ShareHandler.createLinkShareData(shareType, shareTitle, shareIntro, shareCover, shareUrl, from)
        showShareDialog(data)
    }

    /**
     * 带上lastUrl请求分享信息后弹出分享dialog
     */
    @Synchronized
    fun requestShareWithLastUrl(uuid: String, type: Int, lastUrl: String,
                                from: String, shareType: Int): Disposable? {
        if (progressShowed) {
            return null
        }
        showProgress()
        return NetRequestUtils.subscribe(activity, shareService.share(uuid, type, lastUrl), Consumer<CommonShareBean> { commonShareBean ->
            buildShareDataWithType(commonShareBean, from, shareType)
            hideProgress()
        }, ErrorConsumer(activity, object : CommonErrorListener() {
            override fun onCommonError(message: String) {
                hideProgress()
            }
        }))
    }

    /**
     * 直接自定义分享内容
     */
    @Synchronized
    fun share(shareData: ShareData) {
        // Direct shares are dropped while a request's progress dialog is up, the same as for the
        // request methods.
        if (progressShowed) {
            return
        }
        showShareDialog(shareData)
    }

    @Synchronized
    fun requestShareWithView(uuid: String, type: Int, from: String, shareType: Int, view: View): Disposable? {
        if (progressShowed) {
            return null
        }
        showProgress()
        return NetRequestUtils.subscribe(activity, shareService.share(uuid, type, ""), Consumer<CommonShareBean> { commonShareBean ->
            val shareData = ShareHandler.createTextShareData(
                    commonShareBean.shareTitle, commonShareBean.shareIntro, commonShareBean.shareCover, commonShareBean.shareUrl, from)
            // The handler is stored before startShare so later onActivityResult and Weibo intents
            // reach it.
            shareHandler = ShareHandler(activity, shareData)
            // Shares straight to shareType anchored at the view, without showing the selection
            // dialog.
            shareHandler!!.startShare(view, shareType)
            hideProgress()
        }, ErrorConsumer(activity, object : CommonErrorListener() {
            override fun onCommonError(message: String) {
                hideProgress()
            }
        }))
    }

    fun showShareAt(shareData: ShareData, shareType: Int, view: View?) {
        shareHandler = ShareHandler(activity, shareData)
        shareHandler?.startShare(view, shareType)
    }

    /**
     * 弹出dialog,选择要分享到的位置
     */
    fun showShareDialog(shareData: ShareData) {
        val shareHandler = ShareHandler(activity, shareData)
        this.shareHandler = shareHandler
        val shareDialog = ShareDialog()
        shareDialog.setShareConfig(shareHandler)
        // For a non-FragmentActivity nothing is shown, but the handler is still stored in the
        // field.
        if (activity is FragmentActivity) {
            shareDialog.show(activity.supportFragmentManager, this::class.java.simpleName)
        }
    }


    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (shareHandler != null) {
            shareHandler!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun handleWeiboResponse(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        // Only intents carrying the Weibo error-code extra count as share responses; false tells
        // the caller the intent was not consumed.
        if (!intent.hasExtra("_weibo_resp_errcode")) {
            return false
        }
        shareHandler?.onNewIntent(intent)
        return true
    }


    fun showProgress() {
        progressShowed = true
        progressDialog.setCancelable(false)
        progressDialog.show()
    }

    fun hideProgress() {
        progressShowed = false
        progressDialog.dismiss()
    }

}
