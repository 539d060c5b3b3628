/*
 * Shows a toast made of a text and a top icon drawable, inflated from a shared layout.
 * ToastMessage.show posts its work to a main-looper Handler, then either builds a CustomToast,
 * cancelling the one shown before it, or hands the view and text to the ToastUtils library,
 * depending on NotificationHelper.shouldUseCustomToast. The currentToast field is touched only by
 * replaceToast, which is called only inside that posted block, so it is read and written on the
 * main thread.
 */
package com.quarizo.libbase.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.support.annotation.CheckResult
import android.support.annotation.DrawableRes
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.quarizo.libbase.R
import com.quarizo.libbase.utils.notification.NotificationHelper
import com.hjq.toast.ToastUtils
import com.drasazo.creator.AppDelegate
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

object ToastHelper {
    private var currentToast: CustomToast? = null

    /**
     * Created on first use, so the NotificationHelper is not built until a toast is shown.
     */
    private val notificationHelperLazy = lazy { NotificationHelper(AppDelegate.getApplicationContext()) }

    /**
     * Built when the object is first accessed, so AppDelegate's application context must already
     * be available by then.
     */
    private val mainHandler = Handler(AppDelegate.getApplicationContext().mainLooper)

    fun getToastBuilder(): ToastBuilder {
        return ToastBuilder()
    }

    private fun replaceToast(toast: CustomToast) {
        currentToast?.cancel()
        currentToast = toast
        toast.show()
    }

    private fun resolveNotificationHelper(): NotificationHelper {
        return notificationHelperLazy.value
    }

    open class ToastBuilder {
        @CheckResult
        fun createToast(text: CharSequence?, @DrawableRes icon: Int): ToastMessage {
            return ToastMessage(text, icon)
        }
    }

    class ToastMessage(private val text: CharSequence?, @DrawableRes private val icon: Int) {

        fun getText() = text

        /**
         * A null duration falls back to LENGTH_SHORT for the custom toast; the ToastUtils branch
         * does not use duration.
         */
        fun show(context: Context = AppDelegate.getApplicationContext(), duration: Int? = Toast.LENGTH_SHORT) {
            mainHandler.post {
                val appContext = context.applicationContext
                val view = createView(appContext)

                if (resolveNotificationHelper().shouldUseCustomToast()) {
                    val toast = CustomToast(context)
                    toast.setView(view)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.setDuration(duration ?: Toast.LENGTH_SHORT)
                    replaceToast(toast)
                } else {
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0)
                    ToastUtils.setView(view)
                    ToastUtils.show(getText())
                }
            }
        }

        @SuppressLint("InflateParams")
        fun createView(context: Context): View? {
            val view = AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.common_toast_layout, null, false)
            // The !! throws if the inflated layout has no tv_toast view.
            val msgTv: TextView = view.findViewById<TextView>(R.id.tv_toast)!!
            msgTv.text = text
            msgTv.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
            return view
        }

    }
}
