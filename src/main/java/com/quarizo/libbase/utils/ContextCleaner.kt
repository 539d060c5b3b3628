package com.quarizo.libbase.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Drops references that the system input method manager keeps to a finishing activity's views,
 * so the activity can be collected.
 */
object ContextCleaner {
    private val viewFields = arrayOf("mCurRootView", "mServedView", "mNextServedView")

    @JvmStatic
    fun release(activity: Activity?) {
        if (activity == null) return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        for (name in viewFields) {
            try {
                val field = InputMethodManager::class.java.getDeclaredField(name)
                field.isAccessible = true
                val value = field.get(imm)
                if (value is View && value.context === activity) {
                    field.set(imm, null)
                }
            } catch (ignored: Throwable) {
                // the field is not there on this platform version
            }
        }
    }
}
