/*
 * Adds a per-id cache to ViewHelper so that repeated lookups under the same root skip
 * findViewById, and adds image loading and a click stream for the selected view. Every lookup goes
 * through findCachedView, which either restores a cached view into currentView or runs the parent
 * search and stores its result. The other methods then act on whatever currentView holds.
 */
package com.quarizo.livepanel.ui.utils

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import rx.Observable

class ViewFinder(content: View) : ViewHelper(content) {

    companion object Statics {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun create(contentView: View): ViewFinder {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(contentView), this, changeQuickRedirect, false, 12853, arrayOf<Class<*>>(View::class.java), ViewFinder::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as ViewFinder
            }
            return ViewFinder(contentView)
        }
    }

    /**
     * Keyed by view id and filled only by findCachedView.
     */
    private val viewCache = SparseArray<View>()

    private val content = content

    /**
     * Overriding findView sends the parent's chaining API through the cache as well.
     */
    override fun findView(id: Int): ViewHelper {
        return findCachedView(id)
    }

    /** Looks the view up once and serves later lookups of the same id from the cache. */
    /** Same as findCachedView. */
    fun findViewById(id: Int): ViewFinder = findCachedView(id)

    fun findCachedView(id: Int): ViewFinder {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 12847, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), ViewFinder::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as ViewFinder
        }
        var view = viewCache.get(id)
        if (view != null) {
            currentView = view
        } else {
            // Calls the parent implementation rather than findView, because findView is overridden
            // to come back here and would recurse without end. If nothing matches, null is stored,
            // get returns null again, and the next call searches anew.
            super.findView(id)
            viewCache.put(id, super.view)
        }
        return this
    }

    fun loadImage(context: Context, url: String): ViewFinder {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(context, url), this, changeQuickRedirect, false, 12848, arrayOf<Class<*>>(Context::class.java, String::class.java), ViewFinder::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as ViewFinder
        }
        // When the current view is not an ImageView, or nothing is selected, no image is loaded
        // and the chain continues.
        if (currentView is ImageView) {
            val imgView = currentView as ImageView
            DdImageUtils.loadWithPlaceholder(context, imgView, url, 0)
        }
        return this
    }

    fun clicks(): Observable<Void> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12849, arrayOf<Class<*>>(), Observable::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<Void>
        }
        // Throws NullPointerException when no view has been selected or the last lookup found
        // none.
        return RxUtils.clicks(currentView!!)
    }

}
