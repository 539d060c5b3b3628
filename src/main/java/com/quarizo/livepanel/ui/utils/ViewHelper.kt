/*
 * Wraps a root view and a movable cursor, currentView, to give a chainable way to edit child
 * views. findView points the cursor at a child of the root, and each setter then acts on that one
 * view and returns the same helper, so calls read as findView(a).setText(t).show(). Setters do
 * nothing when the cursor is null or the view is of the wrong type, instead of failing. Each
 * method first offers the call to PatchProxy and returns its result when it reports support.
 */
package com.quarizo.livepanel.ui.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class ViewHelper(val contentView: View) {

    companion object FACTORY {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun create(contentView: View): ViewHelper {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(contentView), this, changeQuickRedirect, false, 12846, arrayOf<Class<*>>(View::class.java), ViewHelper::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as ViewHelper
            }
            return ViewHelper(contentView)
        }
    }

    /**
     * Public and mutable so that subclasses such as ViewFinder can set the cursor directly; it
     * stays null until a lookup runs.
     */
    var currentView: View? = null

    /**
     * rootView and view are read-only aliases of contentView and currentView.
     */
    val rootView: View
        get() = contentView

    val view: View?
        get() = currentView

    open fun findView(id: Int): ViewHelper {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 12836, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), ViewHelper::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as ViewHelper
        }
        // Searches the root and its descendants; a missing id sets the cursor to null, so later
        // setters in the chain do nothing.
        currentView = contentView.findViewById(id)
        return this
    }

    fun setImage(resId: Int): ViewHelper {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(resId), this, changeQuickRedirect, false, 12837, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), ViewHelper::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as ViewHelper
        }
        return apply {
            // A view that is not an ImageView is left unchanged.
            if (currentView is ImageView) (currentView as ImageView).setImageResource(resId)
        }
    }

    fun show(): ViewHelper {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12838, arrayOf<Class<*>>(), ViewHelper::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as ViewHelper
        }
        currentView?.visibility = View.VISIBLE
        return this
    }

    fun hide(): ViewHelper {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12839, arrayOf<Class<*>>(), ViewHelper::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as ViewHelper
        }
        // GONE also removes the view from layout; setVisibility(View.INVISIBLE) hides it but keeps
        // its space.
        currentView?.visibility = View.GONE
        return this
    }

    fun setClickListener(handler: View.OnClickListener): ViewHelper {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(handler), this, changeQuickRedirect, false, 12841, arrayOf<Class<*>>(View.OnClickListener::class.java), ViewHelper::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as ViewHelper
        }
        return apply {
            currentView?.setOnClickListener(handler)
        }
    }

    /** Sets the text of the current view (same as setText3). */
    fun setText(text: CharSequence): ViewHelper = setText3(text)

    fun setText3(text: CharSequence): ViewHelper {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(text), this, changeQuickRedirect, false, 12842, arrayOf<Class<*>>(CharSequence::class.java), ViewHelper::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as ViewHelper
        }
        return apply {
            // Button and EditText extend TextView, so they take text here too; other view types
            // are skipped.
            if (currentView is TextView) {
                (currentView as TextView).text = text
            }
        }
    }

    fun setVisibility(visible: Int): ViewHelper {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(visible), this, changeQuickRedirect, false, 12843, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), ViewHelper::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as ViewHelper
        }
        return apply {
            // Expects one of View.VISIBLE, View.INVISIBLE or View.GONE.
            currentView?.visibility = visible
        }
    }

    fun setEnabled(enabled: Boolean): ViewHelper {
        // The patch layer receives booleans boxed as bytes
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(if (enabled) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 12844, arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!), ViewHelper::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as ViewHelper
        }
        return apply {
            currentView?.isEnabled = enabled
        }
    }
}
