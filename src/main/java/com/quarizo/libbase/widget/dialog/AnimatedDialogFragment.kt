/*
 * Shows subclass content in a full-screen, centred, undimmed dialog window and animates that
 * content in and out. onCreateDialog builds the dialog with the library style, configures its
 * window, then passes it to the subclass's createDialog. A subclass can call addLayoutListener on
 * its content view so that the view slides up into place while the root background darkens. Both
 * fade-out methods dismiss the fragment when their animation ends, and back key presses are routed
 * to the abstract onBackPressed.
 */
package com.quarizo.libbase.widget.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.DeviceUtils
import com.quarizo.libbase.R
import com.quarizo.libbase.extension.addOnGlobalLayoutListener
import java.util.HashMap

/**
 * Description: 带动画的DialogFragment
 */
abstract class AnimatedDialogFragment : DialogFragment() {

    private var viewCache: HashMap<Any, Any>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setupWindow runs before createDialog, so subclasses receive a dialog whose window is
        // already styled and sized.
        val dialog = Dialog(activity, R.style.style_dialog)
        setupWindow(dialog)

        return createDialog(savedInstanceState, dialog)
    }

    abstract fun createDialog(savedInstanceState: Bundle?, dialog: Dialog): Dialog

    private fun setupWindow(dialog: Dialog) {
        // On non-tablets only, the resources are adapted with AdaptScreenUtils.adaptWidth using a
        // width of 375; tablets keep their native density. The cast requires the host context to
        // be an Activity.
        if (!DeviceUtils.isTablet()) {
            AdaptScreenUtils.adaptWidth((context as Activity).resources, 375)
        }
        val window = dialog.window!!
        window.setGravity(Gravity.CENTER)
        window.decorView.setPadding(0, 0, 0, 0)
        val params = window.attributes
        // Window dimming is turned off; the darkening comes instead from fadeInBackground
        // animating the root view's colour.
        params.dimAmount = 0.0f
        params.windowAnimations = R.style.dialogAnim
        window.attributes = params

        // MATCH_PARENT on both axes makes the root view cover the whole screen, which the
        // background colour animation depends on.
        val sizeParams = window.attributes
        sizeParams.width = WindowManager.LayoutParams.MATCH_PARENT
        sizeParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = sizeParams

        // 添加监听
        dialog.setOnKeyListener { _, keyCode, event ->
            var handle = false
            // Back is always consumed here, so the dialog never closes on back by itself;
            // subclasses must dismiss in onBackPressed. Only the key down calls it, so one press
            // calls it once.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                handle = true
                if (event.action == KeyEvent.ACTION_DOWN) {
                    onBackPressed()
                }
            }
            handle
        }
    }

    /**
     * 向上弹出
     */
    open fun addLayoutListener(view: View?) {
        // Waits for layout because slideIn reads the view's position and height, which are not set
        // before the first layout pass.
        view?.addOnGlobalLayoutListener {
            slideIn(view)
            fadeInBackground(view.rootView)
        }
    }

    /**
     * 向上移入
     */
    open fun slideIn(view: View) {
        // Example: a view at y=400 with height 200 is moved to y=600 and animated back to 400 over
        // 300 ms, rising by one full height.
        val startY = view.y
        val endY = startY + view.height
        val animator = ValueAnimator.ofFloat(endY, startY)
        animator.duration = 300
        animator.addUpdateListener(SlideInUpdateListener(view))
        animator.start()
    }

    /**
     * 向下移出
     */
    open fun slideOut(view: View) {
        // This reverses slideIn, moving from y down to y plus height. It does not dismiss
        // anything, so it is meant to be paired with a fade-out that does.
        val startY = view.y
        val endY = startY + view.height
        val animator = ValueAnimator.ofFloat(startY, endY)
        animator.duration = 300
        animator.addUpdateListener(SlideOutUpdateListener(view))
        animator.start()
    }

    /**
     * 背景变深色
     */
    open fun fadeInBackground(rootView: View) {
        // ArgbEvaluator interpolates each channel separately, so alpha rises from 0 to 0xBF while
        // RGB stays black. Plain integer interpolation would blend the packed channels into stray
        // colours.
        val animator = ObjectAnimator.ofInt(rootView, "backgroundColor", 0x00000000, 0xBF000000.toInt())
        animator.duration = 300
        animator.setEvaluator(ArgbEvaluator())
        animator.start()
    }

    /**
     * 背景变浅色
     */
    open fun fadeOutBackground(rootView: View) {
        val animator = ObjectAnimator.ofInt(rootView, "backgroundColor", 0xBF000000.toInt(), 0x00000000)
        animator.duration = 300
        animator.setEvaluator(ArgbEvaluator())
        animator.start()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                // This check skips the dismiss if the fragment lost its manager or context during
                // the 300 ms animation.
                if (fragmentManager != null && context != null) {
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    /**
     * 视图渐显
     */
    open fun fadeIn(rootView: View) {
        // Only alpha changes here; unlike fadeOut, nothing else happens when the animation ends.
        val animator = ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f)
        animator.duration = 300
        animator.start()
    }

    /**
     * 视图渐隐
     */
    open fun fadeOut(rootView: View) {
        val animator = ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f)
        animator.duration = 300
        animator.start()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                if (fragmentManager != null && context != null) {
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    abstract fun onBackPressed()

    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private class SlideInUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animator: ValueAnimator) {
            val value = animator.animatedValue
            // Both listener classes do the same work: each writes the animated Float straight into
            // the view's y.
            view.y = value as Float
        }
    }

    private class SlideOutUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animator: ValueAnimator) {
            val value = animator.animatedValue
            view.y = value as Float
        }
    }
}
