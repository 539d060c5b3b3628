/*
 * Slides the first child of this frame in and out over 300 ms while fading it, and switches the
 * container's visibility around each animation. addView shows the bar after every added child, and
 * remove hides it and then clears all children once the hide animation ends. Every public method
 * and listener callback first asks PatchProxy, and returns early when it reports support. Only
 * child 0 is animated, so any other children simply follow the container's visibility.
 */
package com.quarizo.libbase.widget.minibar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MiniBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun show() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 11606, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Already visible with the first child in place means already shown; skipping avoids restarting the animation.
        val first = getChildAt(0)
        if (visibility == View.VISIBLE && (first == null || (first.alpha == 1f && first.translationY == 0f))) return
        // With no child and the bar not visible, the whole chain is skipped, so the bar stays
        // hidden.
        first?.animate()
            ?.translationY(0f)
            ?.alpha(1f)
            ?.setDuration(300)
            ?.setListener(object :AnimatorListenerAdapter(){
                var quickRedirect: ChangeQuickRedirect? = null
                override fun onAnimationStart(animation: Animator?) {
                    if (PatchProxy.proxy(arrayOf(animation), this, quickRedirect, false, 11614, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    // Visibility changes at the start so the child can be seen while it slides up
                    // from its offset.
                    visibility = View.VISIBLE
                }
            })
            ?.start()
    }

    fun hide(block: () -> Unit = {}) {
        if (PatchProxy.proxy(arrayOf(block), this, changeQuickRedirect, false, 11607, arrayOf(Function0::class.java), Void.TYPE).isSupported) {
            return
        }
        // When the bar is already gone, block runs at once, so remove still clears children
        // without waiting for an animation.
        if (visibility == View.GONE) {
            block()
            return
        }
        // The child moves down by the container's measured height (a 120 px bar moves it 120 px).
        // With no child, block never runs and visibility is unchanged.
        getChildAt(0)?.animate()
            ?.translationY(measuredHeight.toFloat())
            ?.alpha(0f)
            ?.setDuration(300)
            ?.setListener(object :AnimatorListenerAdapter(){
                var quickRedirect: ChangeQuickRedirect? = null
                override fun onAnimationEnd(animation: Animator?) {
                    if (PatchProxy.proxy(arrayOf(animation), this, quickRedirect, false, 11612, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    // GONE is set only after the slide-out, and block runs after it, so
                    // removeAllViews in remove happens once the child is off screen.
                    visibility = View.GONE
                    block()
                }
            })
            ?.start()
    }

    override fun addView(child: View?) {
        if (PatchProxy.proxy(arrayOf(child), this, changeQuickRedirect, false, 11608, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        super.addView(child)
        // show runs after super.addView so that getChildAt(0) finds the new view when it is the
        // first child.
        show()
    }

    fun remove() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 11609, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        hide {
            removeAllViews()
        }
    }

}
