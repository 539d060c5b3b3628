/*
 * A small red pill-shaped badge that starts hidden and switches between a dot, a count label and a
 * hidden state. The init block sets its shared look once. showPoint and showCount each resize the
 * view and make it visible, and clear hides it again.
 */
package com.quarizo.libwidget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.quarizo.utils.getDp

class BadgeView : TextView {
    init {
        val bgDrawable = GradientDrawable().apply {
            // A radius larger than half of either badge height used below, 8 or 16, gives round
            // ends.
            cornerRadius = getDp(100f)
            setColor(Color.parseColor("#FF4133"))
        }

        background = bgDrawable
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        setPadding(getDp(4f).toInt(), 0, getDp(4f).toInt(), 0)
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        // INVISIBLE rather than GONE, so the hidden badge still takes up its place in the layout.
        visibility = View.INVISIBLE
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun showPoint() {
        minWidth = getDp(8f).toInt()
        setHeight(getDp(8f).toInt())
        visibility = View.VISIBLE
        text = ""
        invalidate()
    }

    fun showCount(count: String? = "") {
        // A null or empty count returns at once, so the badge keeps its current state, whether
        // visible or hidden.
        if (count.isNullOrEmpty()) {
            return
        }
        visibility = View.VISIBLE
        minWidth = getDp(16f).toInt()
        setHeight(getDp(16f).toInt())
        text = count
        invalidate()
    }

    fun clear() {
        visibility = View.INVISIBLE
        text = ""
    }
}
