/*
 * Paints a two-tab header background as two filled outlines: a wide selected tab and a narrower
 * unselected tab on the opposite side. selectFirst decides whether the selected tab sits on the
 * left. draw calls one outline helper per tab, and each helper builds its Path from dp insets and
 * a screen width, then fills it with the matching Paint. Paths and paints are created lazily once
 * per drawable and refilled on later draws. The unselected tab is drawn first in both branches, so
 * where the two bases overlap the selected color ends up on top.
 */
package com.quarizo.readplan.view.study

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.support.annotation.ColorInt

import com.quarizo.utils.dp
import com.quarizo.utils.getScreenWidthPixels

class TabIndicatorDrawable(private val context: Context, @ColorInt val selectColor: Int,
                           @ColorInt val unSelectColor: Int,
                           val selectFirst: Boolean = true) : BitmapDrawable() {

    //边距与圆角宽度
    private val edgeInset = 24.dp.toFloat()
    private val curveWidth = 38.dp.toFloat()
    private val endInset = 24.dp.toFloat()
    private val rightInset = 137.dp.toFloat()
    //尺寸
    private val screenWidth = context.getScreenWidthPixels().toFloat()
    /**
     * The selected tab's flat top spans the screen minus both insets; for example, a 360dp screen
     * gives 360 - 137 - 24 = 199dp.
     */
    private val tabWidth = screenWidth - rightInset - edgeInset
    /**
     * This bottom edge is shared by both tabs and sits one pixel below 70dp. The selected top is
     * at 0 and the unselected top at 12dp, so the selected tab stands taller.
     */
    private val baseline = 70.dp.toFloat() + 1

    //Path
    private val selectPath: Path by lazy(SelectPathInitializer)
    private val selectPaint: Paint by lazy {
        val paint = Paint()
        paint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = selectColor
        }
    }

    private val unSelectPath by lazy(UnSelectPathInitializer)
    private val unSelectPaint: Paint by lazy {
        val paint = Paint()
        paint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = unSelectColor
        }
    }

    override fun draw(canvas: Canvas) {
        // The width is read again at each draw for the x positions, while tabWidth keeps the width
        // read at construction.
        val screenWidth = context.getScreenWidthPixels().toFloat()
        if (selectFirst) {
            canvas.rightUnSelectedOutline(screenWidth)
            canvas.leftSelectedOutline()
        } else {
            canvas.leftUnSelectedOutline()
            canvas.rightSelectedOutline(screenWidth)
        }
    }

    private fun Canvas.rightUnSelectedOutline(screenWidth: Float) {
        // This path is reset first, so each draw holds only the contour for the current width.
        unSelectPath.reset()
        unSelectPath.moveTo(screenWidth, baseline)
        unSelectPath.lineTo(screenWidth - 8.dp, 28.dp.toFloat())
        unSelectPath.quadTo(screenWidth - 10.dp,
                12.dp.toFloat(), screenWidth -
                endInset, 12.dp.toFloat())
        // The unselected tab's inner edge sits 137dp in from the screen edge. After the drop to
        // baseline, the fill closes the contour back to the starting point.
        unSelectPath.lineTo(screenWidth - rightInset, 12.dp.toFloat())
        unSelectPath.lineTo(screenWidth - rightInset, baseline)
        drawPath(unSelectPath, unSelectPaint)
    }

    private fun Canvas.leftUnSelectedOutline() {
        unSelectPath.moveTo(0f, baseline)
        unSelectPath.lineTo(8.dp.toFloat(), 28.dp.toFloat())
        unSelectPath.quadTo(10.dp.toFloat(), 12.dp.toFloat(), endInset, 12.dp
                .toFloat())
        unSelectPath.lineTo(rightInset, 12.dp.toFloat())
        unSelectPath.lineTo(rightInset, baseline)
        drawPath(unSelectPath, unSelectPaint)
    }

    private fun Canvas.leftSelectedOutline() {
        selectPath.moveTo(0f, baseline)
        selectPath.lineTo(8.dp.toFloat(), 16.dp.toFloat())
        selectPath.quadTo(10.dp.toFloat(), 0f, edgeInset, 0f)
        selectPath.lineTo(edgeInset + tabWidth, 0f)
        // This is the rounded shoulder past the flat top; it ends 16dp further right and 16dp
        // lower.
        selectPath.quadTo(edgeInset + tabWidth + 14.dp.toFloat(), 0f, edgeInset + tabWidth + 16.dp.toFloat(), 16.dp.toFloat())
        selectPath.lineTo(edgeInset + tabWidth + 16.dp.toFloat() + 6.dp.toFloat(), baseline - 16.dp.toFloat())
        // The foot flares out to edgeInset + tabWidth + curveWidth, which is screenWidth - 99dp.
        // That is 38dp past the unselected tab's inner edge, so the selected tab must be drawn
        // last to cover the overlap.
        selectPath.quadTo(edgeInset + tabWidth + 16.dp.toFloat() + 6.dp.toFloat() + 2.dp.toFloat(), baseline, edgeInset + tabWidth + curveWidth, baseline)
        drawPath(selectPath, selectPaint)
        if (!selectFirst) {
            val matrix = Matrix()
            matrix.postScale(1f, -1f)
            this.setMatrix(matrix)
        }
    }

    private fun Canvas.rightSelectedOutline(screenWidth: Float) {
        // The path is cleared so contours from earlier draws do not pile up in the shared path.
        selectPath.reset()
        selectPath.moveTo(screenWidth, baseline)
        selectPath.lineTo(screenWidth - 8.dp.toFloat(), 16.dp.toFloat())
        selectPath.quadTo(screenWidth - 10.dp.toFloat(), 0f, screenWidth - edgeInset, 0f)
        selectPath.lineTo(screenWidth - edgeInset - tabWidth, 0f)
        // Each x here is screenWidth minus the matching x in leftSelectedOutline, so the shape is
        // a horizontal reflection of the left-side tab.
        selectPath.quadTo(screenWidth - (edgeInset + tabWidth + 14.dp.toFloat()), 0f, screenWidth - (edgeInset + tabWidth + 16.dp.toFloat()), 16.dp.toFloat())
        selectPath.lineTo(screenWidth - (edgeInset + tabWidth + 16.dp.toFloat() + 6.dp.toFloat()), baseline - 16.dp.toFloat())
        selectPath.quadTo(screenWidth - (edgeInset + tabWidth + 16.dp.toFloat() + 6.dp.toFloat() + 2.dp.toFloat()), baseline, screenWidth - (edgeInset + tabWidth + curveWidth), baseline)
        drawPath(selectPath, selectPaint)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    /**
     * The drawable reports itself as translucent because the area outside both outlines is left
     * unpainted.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
    }

}
