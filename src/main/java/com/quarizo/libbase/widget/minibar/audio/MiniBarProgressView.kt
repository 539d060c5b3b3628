package com.quarizo.libbase.widget.minibar.audio

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The play button of the audio mini bar: its child (the play/stop icon) with a ring around it that
 * fills clockwise from the top as the audio plays.
 */
class MiniBarProgressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 2 dp in pixels, e.g. 6 px at density 3.
     */
    private val strokeWidthPx = 2 * resources.displayMetrics.density

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        color = Color.parseColor("#E5E5E5")
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#FF8A00")
    }

    private val arcBounds = RectF()

    /**
     * Progress in percent, 0..100.
     */
    private var currentProgress: Float = 0f

    fun getProgress(): Float = currentProgress

    init {
        // FrameLayout skips onDraw by default; without this the ring is never drawn.
        setWillNotDraw(false)
    }

    /**
     * Sets the progress in percent; values outside 0..100 are clamped.
     */
    fun setProgress(percent: Float) {
        val clamped = percent.coerceIn(0f, 100f)
        // An unchanged value skips the redraw.
        if (clamped == currentProgress) return
        currentProgress = clamped
        invalidate()
    }

    fun reset() {
        setProgress(0f)
    }

    override fun onDraw(canvas: Canvas) {
        // Children draw after onDraw, so the icon sits on top of the ring.
        super.onDraw(canvas)
        // Inset by half the stroke so the ring is not clipped at the edges.
        val half = strokeWidthPx / 2
        arcBounds.set(half, half, width - half, height - half)
        canvas.drawOval(arcBounds, trackPaint)
        if (currentProgress > 0f) {
            // The arc starts at -90°, the top. For example, 25 sweeps 90°.
            canvas.drawArc(arcBounds, -90f, 360f * currentProgress / 100f, false, progressPaint)
        }
    }
}
