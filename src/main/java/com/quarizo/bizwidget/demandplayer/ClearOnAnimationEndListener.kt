/*
 * An animation listener whose only effect is in onAnimationEnd, where it detaches the finished
 * animation from the view it was built with. The start and repeat callbacks do nothing beyond the
 * patch check.
 */
package com.quarizo.bizwidget.demandplayer

import android.view.View
import android.view.animation.Animation
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Paired with HideOnAnimationEndListener, but leaves visibility unchanged and only detaches the finished
 * animation.
 */
class ClearOnAnimationEndListener internal constructor(private val view: View) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 287, arrayOf<Class<*>>(Animation::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        // When PatchProxy reports the call as handled, clearAnimation is skipped and the animation
        // stays attached.
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 286, arrayOf<Class<*>>(Animation::class.java), Void.TYPE).isSupported) {
            return
        }
        // The view keeps its current visibility, so it must already be visible before the
        // animation starts.
        view.clearAnimation()
    }

    override fun onAnimationStart(animation: Animation) {
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 285, arrayOf<Class<*>>(Animation::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    companion object {
        /**
         * Shared by all instances through the companion; it starts null and is passed to every
         * PatchProxy.proxy call here.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
