/*
 * Centres a left compound drawable and its text as one block in a clickable button. Each layout
 * measures the block and sets the right padding to the spare width, and each draw shifts the
 * canvas right by half that spare width.
 */
package com.quarizo.libwidget.button

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import com.quarizo.libwidget.textview.IGCTextView

/**
 * 通用按钮
 *
 * support icon+text
 */
class IGCCommonButton @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0) : IGCTextView(context, attrs, defStyleAttr) {

    private var bodyWidth: Float = 0f
    private var textWidth: Float = 0f
    /**
     * This is captured once at construction, so drawables set later are not seen by the width
     * calculation.
     */
    private var drawables: Array<Drawable?>? = null

    @SuppressLint("Recycle", "CustomViewStyleable")
    /**
     * 初始化布局
     */
    private fun initView() {
        //实例化drawable数组
        drawables = compoundDrawables
        // 文字居中
        gravity = Gravity.CENTER
        isClickable = true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        paint.flags = Paint.ANTI_ALIAS_FLAG
        textWidth = paint.measureText(text.toString())

        //左侧的drawable
        val leftDrawable = drawables?.get(0)

        val btnWidth = width

        // For example, with width 200, text 60, icon 24 and padding 8, the body is 92, the right
        // padding is 108 and the draw offset is 54.
        bodyWidth = if (leftDrawable != null) {
            textWidth + leftDrawable.intrinsicWidth + compoundDrawablePadding
        } else {
            textWidth
        }

        // This leaves a content box exactly bodyWidth wide at the left edge, and onDraw relies on
        // the bodyWidth computed in this pass.
        val rightPadding = (btnWidth - bodyWidth).toInt()
        setPadding(0, 0, rightPadding, 0)
    }

    override fun onDraw(canvas: Canvas?) {
        val btnWidth = width

        // 需要将画笔移动到相应的位置，因为设置的drawable无法移动，可以通过移动画笔的位置改变文字和图片的位置
        canvas?.translate((btnWidth - bodyWidth) / 2, 0F)

        super.onDraw(canvas)
    }

    /**
     * 初始化布局
     */
    init {
        initView()
    }
}
