/*
 * Grows a view's touchable area by giving its parent a TouchDelegate. The hit rect is read in a
 * Runnable posted to the parent, so it is taken when that Runnable runs, not during adjust.
 */
package com.quarizo.libbase.utils

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 扩展控件的点击区域
 */
object ViewTouchSizeUtil {
    fun adjust(view: View, expandTouchWidth: Int) {
        val hookChecker = PatchProxy.proxy(arrayOf<Any>(view, Integer.valueOf(expandTouchWidth)), this, changeQuickRedirect, false, 10837, arrayOf<Class<*>>(View::class.java, Int::class.java), Void.TYPE)
        if (hookChecker.isSupported) {
            return
        }
        // The view must have a View parent. A null parent makes this cast throw.
        val parentView = view.getParent() as View
        parentView.post(object : Runnable {
            override fun run() {
                val hookChecker = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 10838, arrayOfNulls<Class<*>>(0), Void.TYPE)
                if (hookChecker.isSupported) {
                    return
                }
                val rect = Rect()
                view.getHitRect(rect)
                // Each side moves out by expandTouchWidth, in parent coordinates. For example, a
                // 40x40 hit rect with 10 becomes 60x60.
                rect.top -= expandTouchWidth
                rect.bottom += expandTouchWidth
                rect.left -= expandTouchWidth
                rect.right += expandTouchWidth
                // A parent holds one TouchDelegate, so this replaces any earlier one set on the
                // same parent.
                parentView.setTouchDelegate(TouchDelegate(rect, view))
            }
        })
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
