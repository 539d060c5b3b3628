/*
 * Hooked into RecyclerView scroll callbacks. After the optional PatchProxy takeover and the base
 * class call, it asks CourseCatalogViewModel to recompute the back button for the fragment. All
 * the visibility logic lives in the view model.
 */
package com.quarizo.course.viewmodel

import android.support.v7.widget.RecyclerView
import com.quarizo.course.view.CourseCatalogFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Scroll listener that re-evaluates the back button's visibility on every scroll event of the
 * catalog list, so it tracks the current scroll position.
 */
class BackBtnVisibilityScrollListener internal constructor(private val fragment: CourseCatalogFragment, private val viewModel: CourseCatalogViewModel, private val outerFragment: CourseCatalogFragment) : RecyclerView.OnScrollListener() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * dx and dy go only to the proxy and to super. The view model call gets just the fragment, so
     * scroll direction and distance play no part here.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // When a Robust patch handles this call, the original body is skipped entirely.
        if (PatchProxy.proxy(arrayOf(recyclerView, dx, dy), this, changeQuickRedirect, false, 3571, arrayOf(RecyclerView::class.java, Int::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onScrolled(recyclerView, dx, dy)
        // Runs after the base callback for each scroll delta, including zero-distance layout
        // passes.
        viewModel.updateBackBtnVisibility(fragment)
    }
}
