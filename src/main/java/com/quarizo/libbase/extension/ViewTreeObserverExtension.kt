/*
 * Registers a one-shot global layout callback on a view.
 */
package com.quarizo.libbase.extension

import android.view.View
import android.view.ViewTreeObserver

/**
 * 在下一次全局布局完成后执行一次 block，随后移除监听
 */
fun View.addOnGlobalLayoutListener(block: () -> Unit) {
    val view = this
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Removing itself first keeps block from running again on later layout passes.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            block()
        }
    })
}
