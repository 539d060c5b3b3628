/*
 * Click handler for the catalog's order button that passes each click on to the catalog view
 * model's onClickOrderBtn with the catalog fragment, after a patch-proxy check that can cancel it.
 */
package com.quarizo.course.viewmodel

import android.view.View
import com.quarizo.course.view.CourseCatalogFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

/**
 * Click handler taking the clicked view; the view itself is ignored and only the fragment is
 * passed on.
 */
class OrderBtnClickHandler internal constructor(private val fragment: CourseCatalogFragment, private val viewModel: CourseCatalogViewModel, private val outerFragment: CourseCatalogFragment) : Lambda<Unit>(1), Function1<View, Unit> {
    /**
     * Patch hook shared by all instances and read on each click.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override operator fun invoke(it: View) {
        // When a patch reports support, the click is consumed here and onClickOrderBtn is skipped.
        if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 3572, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        // Ordering logic lives in the view model, so this wrapper holds no state.
        viewModel.onClickOrderBtn(fragment)
    }
}
