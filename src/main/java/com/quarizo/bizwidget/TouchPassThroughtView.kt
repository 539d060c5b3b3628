/*
 * A RelativeLayout that takes every touch for itself instead of passing it to its children.
 * onInterceptTouchEvent returns true unconditionally, so every event is routed to this view's
 * onTouchEvent. That method hands each event to the optional mtouchListener and reports it
 * consumed.
 */
package com.quarizo.bizwidget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class TouchPassThroughtView : RelativeLayout {
    companion object {
        /**
         * Static and shared by all instances. It is passed to PatchProxy.proxy at the start of
         * onTouchEvent.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var mtouchListener: ITouchPassThroughtEvent? = null
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 177, arrayOf<Class<*>>(MotionEvent::class.java), Boolean::class.javaPrimitiveType)
        // When the proxy reports the call as supported, its Boolean is returned and the listener
        // is not called.
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            if (mtouchListener != null) {
                mtouchListener!!.onTouchEvent(event)
            }
            // Returning true keeps the rest of the gesture (move, up) arriving here, even when no
            // listener is set.
            return true
        }
    }

    /**
     * Because this is true for every event, child views receive no touches, and all events land in
     * onTouchEvent above.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    interface ITouchPassThroughtEvent {
        fun onTouchEvent(event: MotionEvent)
    }
}
