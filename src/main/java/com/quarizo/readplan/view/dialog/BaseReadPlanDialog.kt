/*
 * Shared frame for the read plan dialogs. onCreate sets up a common base layout, makes the window
 * screen-wide, transparent and dimmed, and inflates the subclass's getLayoutId layout into its
 * container. onStart then calls the subclass's bindViews and plays a springy scale-in of the
 * container, starting the subclass's top Lottie view 250 ms later. Taps outside the container
 * dismiss the dialog only when cancelable is true. When it is false, back and outside-touch
 * cancelling are switched off too.
 */
package com.quarizo.readplan.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.animation.SpringAnimation
import android.support.constraint.ConstraintLayout
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.quarizo.readplan.R
import com.quarizo.setRepeatClick
import com.quarizo.utils.getScreenWidthPixels
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class BaseReadPlanDialog(context : Context,private val cancelable: Boolean = true) : Dialog(context) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    abstract fun getLayoutId(): Int

    /**
     * May return null, in which case the delayed playAnimation call is skipped.
     */
    abstract fun getTopLottieAnimView(): LottieAnimationView?

    abstract fun bindViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 14139, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_read_plan_base)
        val window = window
        // Both branches make the background transparent and set dim 0.8; width and centre gravity
        // are applied only when attributes exist.
        if (window != null) {
            val layoutParams = window.attributes
            if (layoutParams != null) {
                layoutParams.width = context.getScreenWidthPixels()
                window.setBackgroundDrawableResource(R.color.transparent)
                layoutParams.gravity = Gravity.CENTER
                window.setDimAmount(0.8f)
            }else{
                window.setBackgroundDrawableResource(R.color.transparent)
                window.setDimAmount(0.8f)
            }
        }

        // Inflating with container as the root attaches the subclass layout to it, so the
        // subclasses' findViewById calls in bindViews can reach their views.
        AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(getLayoutId(), findViewById<ConstraintLayout>(R.id.container))

        // Because the empty container handler below consumes clicks on the content, only taps
        // landing outside it reach here.
        findViewById<LinearLayout>(R.id.parentView).setRepeatClick {
            if (cancelable) dismiss()
        }

        // swallow clicks on the content so they don't reach parentView
        findViewById<ConstraintLayout>(R.id.container).setRepeatClick { }

        // Without these, back press and the dialog's own outside-touch handling could still close
        // a dialog that should wait for its buttons.
        if (!cancelable) {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14140, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        super.onStart()
        // bindViews runs before the animation and again on every onStart, so the views are rebound
        // each time the dialog is shown.
        bindViews()
        startEnterAnimation()
    }

    private fun startEnterAnimation() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14141, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // Both axes spring from scale 0 to 1 with stiffness 200 and damping 0.5; a ratio below 1
        // makes the container overshoot and settle.
        val xAnim = SpringAnimation(findViewById<ConstraintLayout>(R.id.container), SpringAnimation.SCALE_X, 1f)
        val yAnim = SpringAnimation(findViewById<ConstraintLayout>(R.id.container), SpringAnimation.SCALE_Y, 1f)
        with(xAnim.spring) {
            stiffness = 200f
            dampingRatio = 0.5f
        }
        xAnim.startValue = 0f
        with(yAnim.spring) {
            stiffness = 200f
            dampingRatio = 0.5f
        }
        yAnim.startValue = 0f
        // The 250 ms delay lets the top animation begin while the container is already growing,
        // and the view is looked up only when the delay ends.
        findViewById<ConstraintLayout>(R.id.container).postDelayed({
            getTopLottieAnimView()?.playAnimation()
        }, 250)
        xAnim.start()
        yAnim.start()
    }
}
