package com.quarizo.libbase.utils

import android.content.Context
import android.view.View
import android.widget.Toast

/**
 * The app's own toast with a custom view, used when the system toast path is not usable (see
 * NotificationHelper.shouldUseCustomToast).
 */
class CustomToast(context: Context) {
    private val toast = Toast(context.applicationContext ?: context)

    fun setView(view: View?) {
        toast.view = view
    }

    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        toast.setGravity(gravity, xOffset, yOffset)
    }

    fun setDuration(duration: Int) {
        toast.duration = duration
    }

    fun show() {
        toast.show()
    }

    fun cancel() {
        toast.cancel()
    }
}
