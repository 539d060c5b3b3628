/*
 * Extends Lambda with arity 1 and implements Function1, so an instance fits wherever a
 * one-argument Kotlin function is expected. Each call first lets PatchProxy take it over;
 * otherwise the model goes back to CourseCatalogViewModel together with the fragment that dealData
 * and dealNoData act on.
 */
package com.quarizo.course.viewmodel

import com.quarizo.course.view.CourseCatalogFragment
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.models.course.CourseAudioBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

/**
 * Observer for the audio list: success data is rendered, an error shows the empty state, and null
 * or any other model is ignored.
 */
class AudioListObserver internal constructor(private val fragment: CourseCatalogFragment, private val viewModel: CourseCatalogViewModel) : Lambda<Unit>(1), Function1<LiveDataModel<List<CourseAudioBean>>?, Unit> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override operator fun invoke(it: LiveDataModel<List<CourseAudioBean>>?) {
        // The model, possibly null, is the only argument given to the proxy.
        if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 3576, arrayOf(LiveDataModel::class.java), Void.TYPE).isSupported) {
            return
        }
        // There is no else branch, so for the ignored cases the screen keeps whatever it showed
        // before.
        when (it) {
            is SuccessModel<*> -> {
                // The cast is unchecked because the generic type is erased at runtime; a wrongly
                // typed payload fails later when elements are read.
                viewModel.dealData(fragment, it.data as List<CourseAudioBean>)
            }
            is ErrorModel -> {
                // The error's details are not passed on; only the fragment reaches dealNoData.
                viewModel.dealNoData(fragment)
            }
        }
    }
}
