/*
 * Bridges a LiveData result that holds a course's video sections to the catalog view model. After
 * the patch-proxy check, a success hands its list to dealVideoData and an error hands the fragment
 * to dealNoData, the same empty-state path the audio list observer uses.
 */
package com.quarizo.course.viewmodel

import com.quarizo.bizmodel.bean.course.CourseVideoSectionBean
import com.quarizo.course.view.CourseCatalogFragment
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

/**
 * Observer for video sections: success data is rendered, an error shows the empty state, and null
 * or any other model is ignored.
 */
class VideoSectionListObserver internal constructor(private val fragment: CourseCatalogFragment, private val viewModel: CourseCatalogViewModel) : Lambda<Unit>(1), Function1<LiveDataModel<List<CourseVideoSectionBean>>?, Unit> {

    /**
     * Patch hook shared by all instances and read on every emission.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override operator fun invoke(it: LiveDataModel<List<CourseVideoSectionBean>>?) {
        // A supported patch result returns early and skips both view-model calls.
        if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 3577, arrayOf(LiveDataModel::class.java), Void.TYPE).isSupported) {
            return
        }
        when (it) {
            is SuccessModel<*> -> {
                // The cast is unchecked because the generic type is erased at runtime; a wrongly
                // typed payload fails later when elements are read.
                viewModel.dealVideoData(fragment, it.data as List<CourseVideoSectionBean>)
            }
            is ErrorModel -> {
                viewModel.dealNoData(fragment)
            }
        }
    }
}
