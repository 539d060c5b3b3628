/*
 * Fades a target view's background from transparent to opaque as the receiver scrolls, starting
 * from zero alpha.
 */
package com.quarizo.readplan.extension

import android.view.View
import com.quarizo.utils.getDp

/**
 * Description  背景透明渐变到全不透明
 *
 */

fun View.changeBackgroundAlpha(targetView: View, dp: Int) {

    targetView.background.mutate().alpha = 0
    viewTreeObserver.addOnScrollChangedListener {
        val distance = this.scrollY
        if (distance < 0) {
            // 刷新后和下拉的时候小于0 ,不渐变
            targetView.background.mutate().alpha = 0
            return@addOnScrollChangedListener
        }
        val halfHeightOfBanner = getDp(dp)
        // Alpha grows linearly with scroll: scrollY 100 against a getDp(dp) of 200 gives 127, and
        // it is capped at 255.
        var alpha = distance * 1.0f / halfHeightOfBanner * 255
        alpha = if (alpha >= 255) 255f else alpha
        targetView.background.mutate().alpha = alpha.toInt()
    }
}
