/*
 * Switches a StatusFrameLayout between status callbacks on the main thread, either at once or
 * after a 200 ms delay. setStatusFragment, or its alias attach, must come first; until then every
 * show call finds a null layout and does nothing. attach, showCallback and hideCallback are thin
 * wrappers over the setter and the immediate show.
 */
package com.quarizo.libbase.baseui

import android.os.Handler
import android.os.Looper
import com.quarizo.libwidget.statuslayout.StatusFrameLayout
import com.quarizo.libwidget.statuslayout.callback.Callback
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StatusLayoutHelper {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Null until set; both show paths check it with a safe call.
     */
    private var statusFragment: StatusFrameLayout? = null

    /**
     * Bound to the main looper, so delayed shows run on the UI thread whichever thread schedules
     * them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setStatusFragment(statusFragment: StatusFrameLayout) {
        if (PatchProxy.proxy(arrayOf<Any>(statusFragment), this, changeQuickRedirect, false, 9626, arrayOf<Class<*>>(StatusFrameLayout::class.java), Void.TYPE).isSupported) {
            return
        }
        this.statusFragment = statusFragment
    }

    /**
     * 延时展示layout
     */
    fun showCallbackDelayed(clazz: Class<out Callback>) {
        if (PatchProxy.proxy(arrayOf<Any>(clazz), this, changeQuickRedirect, false, 9627, arrayOf<Class<*>>(Class::class.java), Void.TYPE).isSupported) {
            return
        }
        mainHandler.removeMessages(0)
        val delayMillis = 200L
        // The layout is read when the runnable fires, not when it is scheduled, so a layout set
        // during the 200 ms is the one that gets updated.
        mainHandler.postDelayed({
            val layout = statusFragment
            layout?.showCallback(clazz)
        }, delayMillis)
    }

    /**
     * 当前展示
     */
    fun showCallbackNow(clazz: Class<out Callback>) {
        if (PatchProxy.proxy(arrayOf<Any>(clazz), this, changeQuickRedirect, false, 9628, arrayOf<Class<*>>(Class::class.java), Void.TYPE).isSupported) {
            return
        }
        mainHandler.removeMessages(0)
        val layout = statusFragment
        layout?.showCallback(clazz)
    }


    /**
     * Drives [statusLayout] from now on (BaseFragment's name for [setStatusFragment]).
     */
    fun attach(statusLayout: StatusFrameLayout) {
        setStatusFragment(statusLayout)
    }

    /**
     * Shows the status at once.
     */
    fun showCallback(clazz: Class<out Callback>) {
        showCallbackNow(clazz)
    }

    /**
     * Takes the given status away by going back to the page content (the success status).
     */
    fun hideCallback(clazz: Class<out Callback>) {
        // The clazz argument is not used; whatever status is showing gets replaced by
        // SuccessCallback.
        showCallbackNow(SuccessCallback::class.java)
    }

}
