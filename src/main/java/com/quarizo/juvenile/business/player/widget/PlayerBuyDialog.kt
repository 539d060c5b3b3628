/*
 * Shows a dialog that fills the screen width, is centered, has a transparent background and dims
 * the screen behind it at 0.8. onCreate sets the layout and window and wires the outer and inner
 * click areas. onStart runs each time the dialog is shown: it fills in the title, content and
 * button, hiding any whose text is null or empty, and then starts the entrance animation. That
 * animation springs the container from scale 0 to 1 and starts a Lottie animation 250 ms later.
 * Each method first asks PatchProxy and skips its body when the patch reports the call as
 * supported.
 */
package com.quarizo.juvenile.business.player.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.animation.SpringAnimation
import android.support.animation.SpringForce
import android.support.constraint.ConstraintLayout
import android.view.Gravity
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.quarizo.ViewClickHelper
import com.quarizo.juvenile.R
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.utils.getScreenWidthPixels
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * A null or empty title, content or button text hides the matching view. onClickFun may be null,
 * in which case the button only dismisses.
 */
class PlayerBuyDialog(context: Context,
    private val title: String?,
    private val content: String?,
    private val button: String?,
    private val onClickFun: (() -> Unit)?
) : Dialog(context) {

    companion object {
        /**
         * Every PatchProxy.proxy call in this class, including those inside lambdas, uses this
         * shared redirect.
         */
        private var patchRedirect: ChangeQuickRedirect? = null
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // When the proxy reports the call as supported, the whole body is skipped, including
        // super.onCreate and setContentView.
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, patchRedirect, false, 8211, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_read_plan_player_buy)
        // The width is the screen width in pixels, so the dialog spans the full width and is
        // centered vertically.
        window?.attributes?.width = getScreenWidthPixels(context)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.attributes?.gravity = Gravity.CENTER
        window.setDimAmount(0.8F)
        // 设置窗口点击事件
        ViewClickHelper.setRepeatClick(findViewById(R.id.parentView)) {
            dismiss()
        }
        // 消费容器内的点击，避免触发关闭
        ViewClickHelper.setRepeatClick(findViewById(R.id.container)) {
        }
    }

    public override fun onStart() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 8212, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onStart()
        // Setting VISIBLE explicitly in each else branch means the result does not depend on the
        // layout's default visibility.
        if (title.isNullOrEmpty()) {
            findViewById<IGCTextView>(R.id.dialogTitle).visibility = View.GONE
        } else {
            findViewById<IGCTextView>(R.id.dialogTitle).visibility = View.VISIBLE
            findViewById<IGCTextView>(R.id.dialogTitle).text = title
        }
        if (content.isNullOrEmpty()) {
            findViewById<IGCTextView>(R.id.dialogContent).visibility = View.GONE
        } else {
            findViewById<IGCTextView>(R.id.dialogContent).visibility = View.VISIBLE
            findViewById<IGCTextView>(R.id.dialogContent).text = content
        }
        if (button.isNullOrEmpty()) {
            findViewById<IGCTextView>(R.id.dialogButton).visibility = View.GONE
        } else {
            findViewById<IGCTextView>(R.id.dialogButton).visibility = View.VISIBLE
            findViewById<IGCTextView>(R.id.dialogButton).text = button
            // 设置按钮点击事件
            ViewClickHelper.setRepeatClick(findViewById(R.id.dialogButton)) {
                onClickFun?.invoke()
                dismiss()
            }
        }
        playEntranceAnimation() //播放入场动画
    }

    private fun playEntranceAnimation() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 8213, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Both springs animate the same container towards a final scale of 1. Low stiffness and
        // medium bouncy damping make it overshoot slightly before settling.
        val animationX = SpringAnimation(findViewById(R.id.container), SpringAnimation.SCALE_X, 1f)
        val animationY = SpringAnimation(findViewById(R.id.container), SpringAnimation.SCALE_Y, 1f)

        // 设置入场动画参数
        animationX.spring.stiffness = SpringForce.STIFFNESS_LOW
        animationX.spring.dampingRatio = SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY
        animationX.setStartValue(0f)
        animationY.spring.stiffness = SpringForce.STIFFNESS_LOW
        animationY.spring.dampingRatio = SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY
        animationY.setStartValue(0f)
        // The Lottie start is posted on the container's handler 250 ms after the springs begin.
        // The safe call skips it if the view is not found.
        findViewById<ConstraintLayout>(R.id.container).postDelayed({
            if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 8216, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return@postDelayed
            }
            findViewById<LottieAnimationView>(R.id.topLottieAnimView)?.playAnimation()
        }, 250)

        // 开始动画
        animationX.start()
        animationY.start()
    }
}
