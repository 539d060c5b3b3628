/*
 * Shows a newbie benefit dialog whose cover image and target link come from the benefit bean,
 * which the caller sets before the cover is laid out. Tapping the cover sends the commitBubble
 * request, opens the bean's linkUrl, reports a click and dismisses. A back press sends the same
 * request, reports a close and then defers to the parent's handling. The request's Disposable is
 * kept in commitDisposable so onDestroy can cancel it.
 */
package com.quarizo.libbase.widget.dialog.newbie

import android.view.View
import com.quarizo.libbase.R
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportDialog
import com.quarizo.libbase.utils.glide.GlideRequests
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.dialog.NewbieRecommendDialog
import com.quarizo.libbase.widget.dialog.newbie.bean.BenefitDialogBean
import com.alvavan.reporter.Reporter
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class BenefitDialog : NewbieRecommendDialog() {
    private val service: DDBaseService = ServiceFactory.create(DDBaseService::class.java, ApiConfig.BASE_URL)
    private var commitDisposable: Disposable? = null
    /**
     * If this is still null when the cover is laid out, no image loads and tapping the cover only
     * dismisses.
     */
    var benefit: BenefitDialogBean? = null


    override fun onCoverLaidOut(ivCover: DDImageView) {
        context?.let {
            // The grey color placeholder shows until imageUrl finishes loading.
            val bean = benefit ?: return
            GlideRequests.with(it).loadString(bean.imageUrl)
                .placeholder(R.color.dd_base_bg_tag_grey)
                .into(ivCover)
        }
    }

    override fun onCoverClick(v: View) {
        benefit?.let {
            animateBackgroundOut()
            RouterHelper.openUrl(v.context, it.linkUrl)
            Reporter.create(ReportDialog::class.java)
                    .onClickNewWelfare(it.pid, it.linkUrl)
        }
        // This runs even when benefit is null, so a cover tap always closes the dialog.
        dismissAllowingStateLoss()
    }

    override fun onBackPressed() {
        // The request is sent before the close is reported and before the parent handles the back
        // press.
        animateBackgroundOut()
        benefit?.let {
            Reporter.create(ReportDialog::class.java)
                    .onCloseNewWelfare(it.pid, it.linkUrl)
        }
        super.onBackPressed()
    }

    private fun animateBackgroundOut() {
        // Despite its name, this method sends the commitBubble request and discards the success
        // result; the Disposable is kept only so an unfinished call can be cancelled.
        commitDisposable = NetRequestUtils.request(context, service.commitBubble(), Consumer {
        }, ErrorConsumer(context, object : CommonErrorListener() {
            override fun onCommonError(msg: String?) {
                super.onCommonError(msg)
            }
        }))
    }

    override fun onDestroy() {
        // Cancels the commitBubble call if the dialog is destroyed before the call completes.
        commitDisposable?.dispose()
        super.onDestroy()
    }

    private var viewCache: HashMap<Any, Any>? = null

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun isDismissible(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object
}
