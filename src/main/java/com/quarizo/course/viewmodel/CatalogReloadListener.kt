/*
 * Reload callback for the catalog fragment's status layout that forwards every reload request
 * straight to the fragment's showError; it holds only a reference to that fragment.
 */
package com.quarizo.course.viewmodel

import android.view.View
import com.quarizo.course.view.CourseCatalogFragment
import com.quarizo.libwidget.statuslayout.callback.Callback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Reload callback for the status layout; a reload request shows the error state rather than
 * refetching.
 */
class CatalogReloadListener internal constructor(private val fragment: CourseCatalogFragment) : Callback.OnReloadListener {
    /**
     * Patch hook shared by all instances and consulted at the start of onReload.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onReload(view: View?) {
        // A supported patch result bypasses the call to showError.
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 3574, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        fragment.showError()
    }
}
