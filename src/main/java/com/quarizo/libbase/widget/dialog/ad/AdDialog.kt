/*
 * Shows an ad image in a dialog and reports what the user does with it. setAdsBean must be called
 * before the base dialog calls onCoverLaidOut: with no AdsBean nothing loads and no request is
 * sent. Once the cover is laid out, Glide loads the image and openAds is sent on the io scheduler,
 * with results delivered on the main thread to shared singleton consumers. A cover click opens
 * linkUrl, reports the click and dismisses the dialog, while back press cancels a pending openAds
 * request and reports a close. Each method first asks Robust's PatchProxy, and when a patch claims
 * the call, its body is skipped.
 */
package com.quarizo.libbase.widget.dialog.ad

import android.view.View
import com.quarizo.libbase.BaseBean
import com.quarizo.libbase.R
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.extension.logError
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportDialog
import com.quarizo.libbase.utils.glide.GlideRequests
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.dialog.NewbieRecommendDialog
import com.quarizo.libbase.widget.dialog.ad.bean.AdsBean
import com.alvavan.reporter.Reporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 类说明：活动弹窗
 */
class AdDialog : NewbieRecommendDialog() {

    companion object {
        /**
         * Shared by every AdDialog instance and read by each PatchProxy.proxy call in this class.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Built once per dialog instance; the !! makes construction throw if the factory returns null.
     */
    private val service: DDBaseService = ServiceFactory.createService(DDBaseService::class.java, ApiConfig.BASE_URL)!!
    private var adsBean: AdsBean? = null
    /**
     * Kept only so onBackPressed can cancel a request still in flight.
     */
    private var openAdsDisposable: Disposable? = null
    fun setAdsBean(ads: AdsBean?) {
        this.adsBean = ads
    }

    override fun onCoverLaidOut(ivCover: DDImageView) {
        if (PatchProxy.proxy(arrayOf(ivCover), this, changeQuickRedirect, false, 11404, arrayOf<Class<*>>(DDImageView::class.java), Void.TYPE).isSupported) return
        // Without an attached context or an AdsBean the method stops before loading the image or
        // sending openAds.
        val appContext = context ?: return
        val ads = adsBean ?: return
        GlideRequests.with(appContext).loadString(ads.imageUrl)
                .placeholder(R.color.dd_base_bg_tag_grey)
                .into(ivCover)
        // Called after the Glide load is started; its only effect is the openAds request.
        animateBackgroundOut()
    }

    override fun onCoverClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 11405, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return
        // With no AdsBean the click only dismisses the dialog.
        adsBean?.let {
            RouterHelper.openUrl(v.context, it.linkUrl)
            Reporter.create(ReportDialog::class.java).onClickAdvertisement(it.pid, it.linkUrl)
        }
        // Allowing state loss lets the dismiss go through even after the host has saved its state,
        // instead of throwing.
        dismissAllowingStateLoss()
    }

    override fun isDismissible(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 11406, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // True only when an AdsBean is set and its pid equals this exact string; a null AdsBean
        // compares null to the string and gives false.
        return adsBean?.pid == "349998923395502080"
    }

    private fun animateBackgroundOut() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 11407, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        adsBean?.let {
            // Each call overwrites the field, so onBackPressed can dispose only the most recent
            // subscription.
            openAdsDisposable = service.openAds(it.pid)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(OpenAdsConsumer.instance, OpenAdsErrorConsumer.instance)
        }
    }

    override fun onBackPressed() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 11408, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        super.onBackPressed()
        // The superclass handler runs first; an already finished or disposed request is left
        // alone.
        openAdsDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        adsBean?.let {
            Reporter.create(ReportDialog::class.java).onCloseAdvertisement(it.pid, it.linkUrl)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    internal class OpenAdsConsumer : Consumer<Any> {
        override fun accept(t: Any) {
            // Only the ApiResponse class is checked at runtime; the BaseBean type argument is not.
            onOpenAdsResult(t as ApiResponse<BaseBean>)
        }

        fun onOpenAdsResult(data: ApiResponse<BaseBean>?) {
        }

        companion object {
            val instance = OpenAdsConsumer()
        }
    }

    internal class OpenAdsErrorConsumer : Consumer<Any> {
        override fun accept(t: Any) {
            onOpenAdsError(t as Throwable)
        }

        fun onOpenAdsError(e: Throwable) {
            // This hook is the error consumer's own and is separate from the one in AdDialog's
            // companion.
            if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 11411, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE).isSupported) return
            // The error is only logged; there is no retry and the dialog stays as it is.
            e.logError()
        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            val instance = OpenAdsErrorConsumer()
        }
    }
}
