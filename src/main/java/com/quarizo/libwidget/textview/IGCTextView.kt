/*
 * A TextView that takes its typeface from an integer font code and can fake a medium weight with a
 * stroke. In init it reads custom_font and textMediumBold from XML, applies the font and drops the
 * extra font padding. setFont changes the code and reapplies the typeface at once. setMediumBold
 * only stores the flag, which onDraw reads on every draw. buildFont in the companion turns a code
 * into a Typeface and can also be used on its own.
 */
package com.quarizo.libwidget.textview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import com.quarizo.libwidget.R
import com.quarizo.utils.FontUtils

/**
 * 描述：文本框封装，统一管理字体
 */

open class IGCTextView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Holds one of the companion font codes. Any other value ends up as Typeface.DEFAULT.
     */
    private var commonBtnFont: Int = FONT_SYSTEM

    private var textMediumBold = false

    init {
        @SuppressLint("CustomViewStyleable")
        val a = context.obtainStyledAttributes(attrs, R.styleable.IGCTextView)
        //自定义字体
        commonBtnFont = a.getInt(R.styleable.IGCTextView_custom_font, FONT_SYSTEM)
        // Defaults to false, so the text is drawn as a plain fill unless the XML enables it.
        textMediumBold = a.getBoolean(R.styleable.IGCTextView_textMediumBold, false)
        a.recycle()
        initView()
    }

    private fun initView() {
        reFont()
        // Removes the extra top and bottom padding that fonts add, so the text height follows the
        // glyphs.
        includeFontPadding = false
    }

    /** 重置字体 */
    private fun reFont() {
        // Runs on construction and on every setFont call, so the typeface always matches
        // commonBtnFont.
        typeface = buildFont(context, commonBtnFont)
    }

    /**
     * 设置字体 根据 Font注解参数
     */
    fun setFont(font: Int) {
        commonBtnFont = font
        reFont()
    }

    /**
     * 设置是否Medium粗体显示
     */
    fun setMediumBold(isBold: Boolean) {
        // Stored only. The change shows at the next draw.
        textMediumBold = isBold
    }

    override fun onDraw(canvas: Canvas?) {
        // A 1px stroke fakes a medium weight; the shared paint is reset to plain fill otherwise.
        if(textMediumBold){
            paint.strokeWidth = 1f;
            paint.style = Paint.Style.FILL_AND_STROKE;
        } else {
            paint.strokeWidth = 0f;
            paint.style = Paint.Style.FILL;
        }
        super.onDraw(canvas)
    }

    //-----------------字体相关------------------------

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    annotation class Font

    /**
     * The codes fall into groups: 0x20 for the system font, 0x21 to 0x23 for the Reeji family, and
     * 0x30 for numerals.
     */
    companion object {
        /**
         * 系统字体
         */
        const val FONT_SYSTEM = 0x20

        /**
         * 黄页字体
         */
        const val FONT_REEJI_YUAN_ZHUN = 0x21
        const val FONT_REEJI_YUAN_XI = 0x22
        const val FONT_REEJI_YUAN_CU = 0x23

        /**
         * 数字字体
         */
        const val FONT_OSWALD_MEDIUM = 0x30

        /** 构建字体 */
        fun buildFont(context: Context, font: Int): Typeface? {
            // Example: 0x22 loads Reeji_CloudYuanXi.ttf. FONT_SYSTEM (0x20) has no branch of its
            // own, so it falls through to Typeface.DEFAULT, as 0x24 would.
            return when (font) {
                FONT_REEJI_YUAN_ZHUN -> FontUtils.Companion.getTypeface(context, "fonts/Reeji_CloudYuanZhun.ttf")
                FONT_REEJI_YUAN_XI -> FontUtils.Companion.getTypeface(context, "fonts/Reeji_CloudYuanXi.ttf")
                FONT_REEJI_YUAN_CU -> FontUtils.Companion.getTypeface(context, "fonts/Reeji_CloudYuanCu.ttf")
                FONT_OSWALD_MEDIUM -> FontUtils.Companion.getTypeface(context, "fonts/Oswald-Medium.ttf")
                else -> Typeface.DEFAULT
            }
        }
    }
}
