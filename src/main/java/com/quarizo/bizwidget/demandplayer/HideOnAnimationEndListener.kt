/*
 * Acts on the view it was constructed with, not on the animation argument. At the end that view
 * loses its animation and becomes GONE.
 */
package com.quarizo.bizwidget.demandplayer

import android.view.View
import android.view.animation.Animation
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Hides the view once its animation ends; the start and repeat callbacks do nothing.
 */
class HideOnAnimationEndListener internal constructor(private val view: View) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {
        // Nothing happens on repeat; the body exists only for the patch check.
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 284, arrayOf<Class<*>>(Animation::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        // If PatchProxy reports the call as handled, the view is neither cleared nor hidden.
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 283, arrayOf<Class<*>>(Animation::class.java), Void.TYPE).isSupported) {
            return
        }
        // Clearing first detaches the finished animation, so the GONE state is not overridden by a
        // retained fill-after transform.
        view.clearAnimation()
        view.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animation) {
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 282, arrayOf<Class<*>>(Animation::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    companion object {
        /**
         * Shared by every instance through the companion; it starts null and is handed to each
         * PatchProxy.proxy call.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
