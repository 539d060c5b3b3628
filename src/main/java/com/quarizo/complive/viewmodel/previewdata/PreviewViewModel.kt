/*
 * Supplies a chapter's preview list from the repository, but first lets the Robust patch hook
 * answer; when the hook reports the call as supported, its result is returned instead.
 */
package com.quarizo.complive.viewmodel.previewdata

import com.quarizo.complive.model.repository.livepreview.PreviewDataRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.alvavan.list.Listing
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class PreviewViewModel : LiveDataBaseViewModel<PreviewDataRepository>() {
    fun fetchData(chapterId: String?): Listing<Any>? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(chapterId), this, changeQuickRedirect, false, 1631, arrayOf(String::class.java), Listing::class.java)
        if (result.isSupported) {
            return result.result as Listing<Any>?
        }
        // Returns null when no repository is attached.
        return mRepository?.loadPreviewList(chapterId)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
