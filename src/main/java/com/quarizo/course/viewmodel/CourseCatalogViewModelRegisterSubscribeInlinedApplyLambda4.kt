/*
 * Handles the outcome of a purchase check that arrives as a LiveDataModel. On success it either
 * shows a not-purchased toast or starts an audio download. The download uses a playlist entity
 * that the view model builds from its course fields. On error it shows the error's message. The
 * fragment and view model are captured at construction and reused on each call.
 */
package com.quarizo.course.viewmodel

import com.quarizo.course.R
import com.quarizo.course.view.CourseCatalogFragment
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libdownload.common.IGCAudioDownloader
import com.quarizo.models.course.CheckPurchased
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

/**
 * Lambda arity 1 matches the single nullable LiveDataModel parameter, so this can be passed
 * wherever a one-argument observer function is expected.
 */
class CourseCatalogViewModelRegisterSubscribeInlinedApplyLambda4 internal constructor(private val fragment: CourseCatalogFragment, private val viewModel: CourseCatalogViewModel) : Lambda<Unit>(1), Function1<LiveDataModel<CheckPurchased>?, Unit> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override operator fun invoke(it: LiveDataModel<CheckPurchased>?) {
        // When a Robust patch is installed for this method, the patched code runs instead and the
        // body below is skipped.
        if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 3579, arrayOf(LiveDataModel::class.java), Void.TYPE).isSupported) {
            return
        }
        // Null input, or any model that is neither success nor error, falls through and does
        // nothing.
        when (it) {
            is SuccessModel<*> -> {
                val purchasedBean = it.data as CheckPurchased
                // Only ifBuy equal to 1 counts as purchased; null, 0 or any other value shows the
                // un-purchased toast.
                if (purchasedBean.ifBuy == null || purchasedBean.ifBuy != 1) {
                    fragment.showToastResId(R.string.dd_download_un_purchase)
                } else {
                    val audioDownloader = IGCAudioDownloader()
                    audioDownloader.startAudioDownload(fragment.self(), viewModel.getPlayListAudioEntity(purchasedBean.audioBean, viewModel.coursePid, viewModel.courseTitle, viewModel.audioType))
                }
            }
            is ErrorModel -> {
                fragment.showToast2(it.error.message)
            }
        }
    }
}
