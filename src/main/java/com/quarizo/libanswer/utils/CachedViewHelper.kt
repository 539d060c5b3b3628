/*
 * Adds a per-id memo to ViewHelper lookups, so repeated findView calls for one id skip the
 * findViewById tree walk; each call returns this helper for chaining.
 */
package com.quarizo.libanswer.utils

import android.util.SparseArray
import android.view.View

class CachedViewHelper(private var content: View) : ViewHelper(content) {

    private val viewCache = SparseArray<View>()

    override fun findView(id: Int): ViewHelper {
        return findCachedView(id)
    }

    /**
     * A miss stores the lookup result even when it is null, and get then returns null, so a
     * missing id is searched again on every call.
     */
    open fun findCachedView(id: Int): CachedViewHelper {
        val v = viewCache.get(id)
        if (v != null)
            currentView = v
        else {
            super.findView(id)
            viewCache.put(id, currentView)
        }
        return this
    }

    companion object {

        fun createViewHelper(view: View): CachedViewHelper {
            return CachedViewHelper(view)
        }
    }
}
