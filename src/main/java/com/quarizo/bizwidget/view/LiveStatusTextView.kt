/*
 * Renders the text half of a live status badge. updateStatus maps a LIVE_STATE value to a
 * text-appearance style and a string resource. It applies the style through setLiveStatusStyle and
 * then sets the text. LiveStatusLayout calls it with the same status it uses for its own
 * background.
 */
package com.quarizo.bizwidget.view

import android.content.Context
import android.os.Build
import android.support.annotation.IntDef
import android.support.annotation.StyleRes
import android.util.AttributeSet
import com.quarizo.libbizwidget.R
import com.quarizo.libwidget.textview.IGCTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveStatusTextView : IGCTextView  {
    object LIVE_STATE {
        const val READY = 0
        const val LIVING = 1
        const val FINISH = 2

        /**
         * Status has SOURCE retention, so only lint checks that callers pass READY, LIVING or
         * FINISH. Any other int still compiles and reaches updateStatus.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(READY, LIVING, FINISH)
        annotation class Status
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    fun updateStatus(@LIVE_STATE.Status status: Int) {
        if (PatchProxy.proxy(arrayOf(status), this, changeQuickRedirect, false, 521, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Any other value leaves both the style and the text unchanged.
        when (status) {
            LIVE_STATE.READY -> {
                setLiveStatusStyle(R.style.LiveStatusReady)
                text = resources.getString(R.string.live_ready)
            }
            LIVE_STATE.LIVING -> {
                setLiveStatusStyle(R.style.LiveStatusLiving)
                text = resources.getString(R.string.live_living)
            }
            LIVE_STATE.FINISH -> {
                setLiveStatusStyle(R.style.LiveStatusFinish)
                text = resources.getString(R.string.live_finish)
            }
        }
    }

    private fun setLiveStatusStyle(@StyleRes resId: Int) {
        if (PatchProxy.proxy(arrayOf(resId), this, changeQuickRedirect, false, 522, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // The setTextAppearance(Int) overload exists only from API 23 (M), so older devices use
        // the overload that takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(resId)
        } else {
            setTextAppearance(context, resId)
        }
    }

    companion object {
        // Hot-patch redirect consulted by PatchProxy
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
