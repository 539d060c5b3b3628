/*
 * Adds a press-and-release spring effect to a view. All three animations share one SpringForce, so
 * changing its target and damping on touch moves scale X, scale Y and alpha together.
 */
package com.quarizo.readplan.extension

import android.support.animation.SpringAnimation
import android.support.animation.SpringForce
import android.view.MotionEvent
import android.view.View
import com.luojilab.netsupport.autopoint.AutoPointHelper

/**
 * Description  view加入回弹动画
 *
 */

fun reboundViewByAnim(
    view: View,
    startPosition: Float = 0.9f,
    finalPosition: Float = 1f,
    stiffNess: Float = 700f,
    onClick: ((Int) -> Unit)
) {
    val springForce = SpringForce(finalPosition).apply {
        stiffness = stiffNess //刚度
    }
    val animX = SpringAnimation(view, SpringAnimation.SCALE_X)
        .setSpring(springForce)
    val animY = SpringAnimation(view, SpringAnimation.SCALE_Y)
        .setSpring(springForce)
    val animAlpha = SpringAnimation(view, SpringAnimation.ALPHA)
        .setSpring(springForce)
    view.setOnTouchListener { v, event ->
        var res = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Pressing shrinks toward startPosition, 0.9 by default, with damping 1 so there
                // is no overshoot.
                springForce.finalPosition = startPosition
                springForce.dampingRatio = 1f
                animX.start()
                animY.start()
                animAlpha.start()
                res = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                springForce.finalPosition = 1f
                // Release returns to 1 with damping 0.3, which overshoots and bounces. Only
                // ACTION_UP counts as a click and passes the view id.
                springForce.dampingRatio = 0.3f
                animX.start()
                animY.start()
                animAlpha.start()
                if (event.action == MotionEvent.ACTION_UP) {
                    onClick.invoke(v.id)
                }
                res = true
            }
            MotionEvent.ACTION_MOVE -> {
                res = true
            }
        }
        if (res && event.action == MotionEvent.ACTION_UP) {
            AutoPointHelper.getInstance().trackClick(v)
        }
        // Returning true for down, move, up and cancel consumes those events, so the view's own
        // onTouchEvent does not receive them.
        res
    }
}
