/*
 * Draws a horizontal progress bar. A translucent dark fill covers the whole view, and an orange
 * rectangle is drawn over it from the left edge to the stored fraction of the measured width.
 * Calling progress(Float) stores the value and requests a redraw.
 */
package com.quarizo.libwidget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * DdVideoProgressView
 * @description 视频进度条
 */
class DdVideoProgressView : View {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        fgPain.color = Color.parseColor("#FF5E2E")
    }

    var progress = 0f
    var fgPain = Paint()

    fun progress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // progress is used as a fraction of the width. For example, 0.25 on a 400px-wide view
        // gives right = 100.
        val right = measuredWidth * progress
        val mRectDst = Rect(0, 0, right.toInt(), measuredHeight)
        canvas?.let {
            it.drawColor(Color.parseColor("#59000000"))
            it.drawRect(mRectDst, fgPain)
        }
    }
}
