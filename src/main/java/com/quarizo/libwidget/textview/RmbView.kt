/*
 * Draws a price as a row of separately styled text pieces: a currency symbol (with a minus sign in
 * front for negative amounts), an integer part, an optional dot and decimal part, and an optional
 * unit, with an optional line through the middle. formatRmbValue splits a BigDecimal into integer
 * and decimal strings. computeSize then lays those pieces out left to right into drawTextList and
 * records the desired width and height, onMeasure reports that size, and onDraw replays the list.
 * The formatted strings, drawTextList and the width/height fields are shared state, so
 * formatRmbValue must run before computeSize, and both must run before the next layout and draw,
 * as init and setRmbValue do. Every method first calls PatchProxy.proxy and returns early when it
 * reports isSupported, skipping the body below.
 */
package com.quarizo.libwidget.textview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.annotation.ColorInt
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import com.quarizo.libwidget.R
import com.google.common.base.Strings
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.math.BigDecimal
import kotlin.math.max

class RmbView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null,
                                        defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val DOT = "."
        private const val DEFAULT_SYMBOL = "¥"
        private const val DEFAULT_UNIT = ""

        /**
         * Passed to every PatchProxy.proxy call in this class as the redirect to consult.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Each piece has its own lazily created Paint, so color, size, boldness and typeface can
     * differ per piece; init configures them all before computeSize measures with them.
     */
    private val symbolPaint: Paint by lazy { Paint() }

    private val integerPaint: Paint by lazy { Paint() }

    private val decimalPaint: Paint by lazy { Paint() }

    private val linePaint: Paint by lazy { Paint() }

    private val unitPaint: Paint by lazy { Paint() }

    /**
     * Desired size computed by computeSize, padding included; these fields shadow View's width and
     * height, which is why onDraw calls getWidth() and getHeight() for the laid-out size.
     */
    private var width = 0f
    private var height = 0f
    /**
     * Null means no value has been set; onDraw then draws nothing, even though init has already
     * formatted and laid out the rmbValue attribute.
     */
    private var price: BigDecimal? = null
    private var font: Int = 48
    /**
     * Also true for zero, since formatRmbValue tests compareTo >= 0; false makes computeSize put a
     * minus sign before the symbol.
     */
    private var isPositiveNum = false //是否为正数
    /**
     * Digits of the absolute value, written by formatRmbValue; an empty rmbDecimalValue makes
     * computeSize skip both the dot and the decimal piece.
     */
    private var rmbIntegerValue = ""
    private var rmbDecimalValue = ""
    private var unitValue = ""
    private var symbol = DEFAULT_SYMBOL
    /**
     * Rebuilt from scratch by each computeSize call and read in order by onDraw.
     */
    private val drawTextList = mutableListOf<DrawText>() //画布上要绘制的文字的集合

    private var isRetainDecimal = true //是否保留后两位小数

    private var hasDeleteLine = false //是否添加中划线
    private var rmbColor: Int = 0 //RMB文字颜色
    private var unitColor: Int = 0 //单位颜色
    private var symbolSize: Float = 0f //RMB符号文字大小
    private var integerSize: Float = 0f //整数部文字大小
    private var decimalSize: Float = 0f //小数部文字大小
    private var unitSize: Float = 0f //单位部文字大小
    private var lineWidth: Float = 0f //中线宽度
    private var symbolIntegerSpace = 0f //RMB符号文字与整数文字间距
    private var integerDotSpace = 0f //整数文字与小数点间距
    private var dotDecimalSpace = 0f //小数点与小数文字间距
    private var decimalUnitSpace = 0f //小数文字与单位间距

    private var isRmbSymbolBold = false //¥符号是否加粗
    private var isRmbIntegerBold = false //整数部分是否加粗
    private var isRmbDecimalBold = false //小数部分是否加粗
    private var isRmbUnitBold = false //单位部分是否加粗

    init {
        val activityContext = this.context
        val resources = activityContext.resources
        // Each attribute falls back to a library color or dimen resource when not set in XML; the
        // array is recycled only after the last read.
        val ta: TypedArray = activityContext.obtainStyledAttributes(attrs, R.styleable.RmbView)
        font = ta.getInt(R.styleable.RmbView_numFont, 48)
        hasDeleteLine = ta.getBoolean(R.styleable.RmbView_hasDeleteLine, false)
        rmbColor = ta.getColor(R.styleable.RmbView_rmbColor,
                ContextCompat.getColor(activityContext, R.color.color_FF5F2E))
        unitColor = ta.getColor(R.styleable.RmbView_unitColor,
                ContextCompat.getColor(activityContext, R.color.color_6D6D80))
        symbolSize = ta.getDimension(R.styleable.RmbView_symbolSize,
                resources.getDimension(R.dimen.rmbView_default_symbol_size))
        integerSize = ta.getDimension(R.styleable.RmbView_integerSize,
                resources.getDimension(R.dimen.rmbView_default_integer_size))
        decimalSize = ta.getDimension(R.styleable.RmbView_decimalSize,
                resources.getDimension(R.dimen.rmbView_default_decimal_size))
        unitSize = ta.getDimension(R.styleable.RmbView_unitSize,
                resources.getDimension(R.dimen.rmbView_default_unit_size))
        lineWidth = ta.getDimension(R.styleable.RmbView_deleteLineWidth,
                resources.getDimension(R.dimen.rmbView_default_deleteLine_width))
        symbolIntegerSpace = ta.getDimension(R.styleable.RmbView_symbolIntegerSpace,
                resources.getDimension(R.dimen.rmbView_default_symbolInteger_space))
        integerDotSpace = ta.getDimension(R.styleable.RmbView_integerDotSpace,
                resources.getDimension(R.dimen.rmbView_default_integerDot_space))
        dotDecimalSpace = ta.getDimension(R.styleable.RmbView_dotDecimalSpace,
                resources.getDimension(R.dimen.rmbView_default_dotDecimal_space))
        decimalUnitSpace = ta.getDimension(R.styleable.RmbView_decimalUnitSpace,
                resources.getDimension(R.dimen.rmbView_default_decimalUnit_space))
        isRetainDecimal = ta.getBoolean(R.styleable.RmbView_isRetainDecimal, true)
        isRmbSymbolBold = ta.getBoolean(R.styleable.RmbView_isRmbSymbolBold, false)
        isRmbIntegerBold = ta.getBoolean(R.styleable.RmbView_isRmbIntegerBold, false)
        isRmbDecimalBold = ta.getBoolean(R.styleable.RmbView_isRmbDecimalBold, false)
        isRmbUnitBold = ta.getBoolean(R.styleable.RmbView_isRmbUnitBold, false)
        symbol = ta.getString(R.styleable.RmbView_symbol) ?: DEFAULT_SYMBOL
        unitValue = ta.getString(R.styleable.RmbView_unit) ?: DEFAULT_UNIT
        // The value is read as a Float and widened to double, so 0.1f becomes 0.10000000149011612;
        // the two-place rounding in formatRmbValue turns that back into 0.10.
        val v = ta.getFloat(R.styleable.RmbView_rmbValue, 0f)
        // Formatting only produces strings, so it can run before the Paints are set up;
        // computeSize, which measures with the Paints, comes last.
        formatRmbValue(BigDecimal.valueOf(v.toDouble()))
        ta.recycle()
        symbolPaint.isAntiAlias = true
        integerPaint.isAntiAlias = true
        decimalPaint.isAntiAlias = true
        unitPaint.isAntiAlias = true
        linePaint.isAntiAlias = true
        symbolPaint.color = rmbColor
        symbolPaint.textSize = symbolSize
        symbolPaint.isFakeBoldText = isRmbSymbolBold
        integerPaint.color = rmbColor
        integerPaint.textSize = integerSize
        integerPaint.isFakeBoldText = isRmbIntegerBold
        decimalPaint.color = rmbColor
        decimalPaint.textSize = decimalSize
        decimalPaint.isFakeBoldText = isRmbDecimalBold
        unitPaint.color = unitColor
        unitPaint.textSize = unitSize
        unitPaint.isFakeBoldText = isRmbUnitBold
        linePaint.strokeWidth = lineWidth
        linePaint.color = rmbColor
        // Only the integer and decimal pieces get this typeface; the symbol and unit keep the
        // Paint default.
        val typeface = IGCTextView.buildFont(activityContext, font)
        integerPaint.typeface = typeface
        decimalPaint.typeface = typeface
        // Gives the first onMeasure a size, even though onDraw still waits for a non-null price.
        computeSize()
    }

    /**
     * 设置RMB文本颜色
     */
    fun setRmbColor(@ColorInt rmbColor: Int) {
        val patchProxy = PatchProxy.proxy(arrayOf(rmbColor), this, changeQuickRedirect,
                false, 12576, arrayOf(Integer.TYPE), Void.TYPE)
        if (patchProxy.isSupported) {
            return
        }
        // Only the symbol, digits, dot and line change color; the unit keeps unitColor. No
        // relayout is needed because color does not change the size, and postInvalidate allows
        // calls from a non-UI thread.
        this.rmbColor = rmbColor
        symbolPaint.color = rmbColor
        integerPaint.color = rmbColor
        decimalPaint.color = rmbColor
        linePaint.color = rmbColor
        postInvalidate()
    }

    /**
     * 设置RMB价格及单位
     * @param price 金额
     * @param unit 单位
     */
    fun setRmbValue(price: BigDecimal?, unit: String? = DEFAULT_UNIT) {
        val patchProxy = PatchProxy.proxy(arrayOf<Any?>(price, unit), this, changeQuickRedirect,
                false, 12577, arrayOf(BigDecimal::class.java, String::class.java), Void.TYPE)
        if (patchProxy.isSupported) {
            return
        }
        // price is stored before the null check, so null makes onDraw draw nothing while the
        // earlier layout and size stay as they were.
        this.price = price
        price ?: return
        // Leaving unit out resets it to the empty default, which drops the unit piece; a unit from
        // an earlier call is not kept.
        unitValue = unit ?: DEFAULT_UNIT
        // Uses the current isRetainDecimal; computeSize must follow because the strings changed,
        // and requestLayout is needed because the width changes with the digit count.
        formatRmbValue(price)
        computeSize()
        requestLayout()
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        val patchProxy = PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect,
                false, 12578, arrayOf(Canvas::class.java), Void.TYPE)
        if (patchProxy.isSupported) {
            return
        }
        super.onDraw(canvas)
        price ?: return
        for (drawText in drawTextList) {
            // Each piece is drawn with its own Paint at the x and baseline y that computeSize
            // stored.
            canvas.drawText(Strings.nullToEmpty(drawText.text), drawText.x, drawText.y, drawText.paint)
        }
        if (hasDeleteLine) {
            // The line sits at the vertical center of the padded area: height 80, paddingTop 4 and
            // paddingBottom 6 give (80 - 6 - 4) / 2 + 4 = 39.
            val y = (getHeight() - paddingBottom - paddingTop) / 2f + paddingTop
            canvas.drawLine(paddingLeft.toFloat(), y, getWidth().toFloat() - paddingRight, y, linePaint)
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val patchProxy = PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec),
                this, changeQuickRedirect, false, 12579,
                arrayOf(Integer.TYPE, Integer.TYPE), Void.TYPE)
        if (patchProxy.isSupported) {
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // EXACTLY keeps the parent's size, AT_MOST caps the computed size by it (a computed 120.7
        // truncates to 120, and a limit of 100 gives 100), and UNSPECIFIED uses the computed size
        // as is.
        val widthValue: Int = when (widthMode) {
            MeasureSpec.AT_MOST -> Math.min(widthSize, width.toInt())
            MeasureSpec.UNSPECIFIED -> width.toInt()
            else -> widthSize
        }
        val heightValue: Int = when (heightMode) {
            MeasureSpec.AT_MOST -> Math.min(heightSize, height.toInt())
            MeasureSpec.UNSPECIFIED -> height.toInt()
            else -> heightSize
        }
        setMeasuredDimension(widthValue, heightValue)
    }

    private fun computeSize() {
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect,
                false, 12580, arrayOf<Class<*>>(), Void.TYPE)
        if (patchProxy.isSupported) {
            return
        }
        // Clearing first stops pieces of a previous value from being drawn again.
        drawTextList.clear()
        var textWidth = 0f
        var textHeight = 0f
        // The minus sign goes before the symbol, because formatRmbValue keeps only digits of the
        // absolute value: -12.5 draws as -¥12.50.
        val symbol = if (isPositiveNum) this.symbol else "-${this.symbol}"
        val temp = Rect()
        //1.RMB符号
        width = paddingLeft.toFloat()
        height = 0f
        drawTextList.add(DrawText(symbol, symbolPaint, width))
        symbolPaint.getTextBounds(symbol, 0, symbol.length, temp)
        width += symbolPaint.measureText(symbol).toFloat()
        // textWidth keeps the largest font descent seen so far, which places the shared baseline
        // below; textHeight keeps the tallest top-to-bottom font height.
        textWidth = max(textWidth, symbolPaint.fontMetrics.descent)
        textHeight = max(textHeight, getTextHeight(symbolPaint))
        //2.整数部分的文字部分，水平离符号部分的距离
        width += symbolIntegerSpace
        drawTextList.add(DrawText(rmbIntegerValue, integerPaint, width))
        integerPaint.getTextBounds(rmbIntegerValue, 0, rmbIntegerValue.length, temp)
        width += integerPaint.measureText(rmbIntegerValue).toFloat()
        textWidth = max(textWidth, integerPaint.fontMetrics.descent)
        textHeight = max(textHeight, getTextHeight(integerPaint))
        // The dot and decimal part are added together or not at all, so 3 with isRetainDecimal
        // false draws as ¥3 with no trailing dot.
        if (!Strings.isNullOrEmpty(rmbDecimalValue)) {
            //3.整数部分和小数点部分的水平距离
            width += integerDotSpace
            //4.小数点部分，水平离整数部分的距离
            drawTextList.add(DrawText(DOT, decimalPaint, width))
            decimalPaint.getTextBounds(DOT, 0, DOT.length, temp)
            width += decimalPaint.measureText(DOT)
            textWidth = max(textWidth, integerPaint.fontMetrics.descent)
            textHeight = max(textHeight, getTextHeight(decimalPaint))
            //5.小数点部分和小数的距离
            width += dotDecimalSpace
            //6.小数点部分，水平离小数的距离
            drawTextList.add(DrawText(rmbDecimalValue, decimalPaint, width))
            decimalPaint.getTextBounds(rmbDecimalValue, 0, rmbDecimalValue.length, temp)
            width += decimalPaint.measureText(rmbDecimalValue)
            textWidth = max(textWidth, integerPaint.fontMetrics.descent)
            textHeight = max(textHeight, getTextHeight(decimalPaint))
        }
        // The unit and its leading gap are left out while unitValue is empty, which is the
        // default.
        if (!Strings.isNullOrEmpty(unitValue)) {
            //7.小数部分和单位部分的间距
            width += decimalUnitSpace
            //8.单位部分，水平离单位的距离
            drawTextList.add(DrawText(unitValue, unitPaint, width))
            unitPaint.getTextBounds(unitValue, 0, unitValue.length, temp)
            width += unitPaint.measureText(unitValue)
            textWidth = max(textWidth, integerPaint.fontMetrics.descent)
            textHeight = max(textHeight, getTextHeight(unitPaint))
        }
        width += paddingRight
        // A fixed 2 pixels are added after the right padding.
        width += 2
        height += textHeight
        // All pieces share one baseline: the tallest font height below the top padding, raised by
        // the largest descent. With textHeight 60, descent 12 and paddingTop 4 the baseline is 60
        // + 4 - 12 = 52, and the final height is 64 plus paddingBottom.
        for (drawText in drawTextList) {
            drawText.y = height + paddingTop - textWidth
        }
        height += paddingTop
        height += paddingBottom
    }

    private fun getTextHeight(paint: Paint): Float {
        val patchProxy = PatchProxy.proxy(arrayOf(paint), this, changeQuickRedirect,
                false, 12581, arrayOf(Paint::class.java), Float::class.javaPrimitiveType)
        if (patchProxy.isSupported) {
            // Only here, and in DrawText's overrides, is the proxied result returned in place of
            // the computed one.
            return patchProxy.result as Float
        }
        // The full font extent from top to bottom, so ascenders and descenders of the tallest
        // piece fit in the measured height.
        return paint.fontMetrics.bottom - paint.fontMetrics.top
    }

    /**
     * Rounds the absolute value half-up to two places and splits it at the dot, recording the sign
     * in isPositiveNum. For example, -12.5 with isRetain false gives isPositiveNum false and the
     * string 12.50, so the integer part is 12 and the decimal part 50 loses its trailing 0 to
     * become 5. 3 becomes 3.00: with isRetain false both zeros go and the decimal is empty, while
     * with true it stays 00.
     */
    private fun formatRmbValue(bigDecimal: BigDecimal,
                               isRetain: Boolean = isRetainDecimal) {
        val patchProxy = PatchProxy.proxy(arrayOf<Any?>(bigDecimal, (if (isRetain) 1 else 0).toByte()), this,
                changeQuickRedirect, false, 12582,
                arrayOf(BigDecimal::class.java, Boolean::class.java), Void.TYPE)
        if (patchProxy.isSupported) {
            return
        }
        // The argument is kept as the default for later calls made without it, such as the one in
        // setRmbValue.
        isRetainDecimal = isRetain
        val zero = BigDecimal.ZERO
        isPositiveNum = bigDecimal.compareTo(zero) >= 0
        var positionValue = bigDecimal
        if (!isPositiveNum) {
            positionValue = bigDecimal.negate()
        }
        val value = positionValue.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
        // setScale(2) leaves exactly two digits after the dot, so indexes 0 and 1 of
        // decimalEditable exist.
        if (value.contains(DOT)) {
            val dotIndex = value.indexOf('.')
            //小数点之前的部分
            rmbIntegerValue = value.substring(0, dotIndex)
            //小数点之后的部分
            val decimalValue = value.substring(value.indexOf('.') + 1)
            var decimalEditable = StringBuilder(decimalValue)
            //不保留两位小数，若有连零则做消零处理
            if (!isRetainDecimal && decimalEditable[1] == '0') {
                decimalEditable = decimalEditable.deleteCharAt(1)
                if (decimalEditable[0] == '0') {
                    decimalEditable = decimalEditable.deleteCharAt(0)
                }
            }
            rmbDecimalValue = decimalEditable.toString()
        } else {
            rmbIntegerValue = value
            rmbDecimalValue = ""
        }
    }

    /**
     * One positioned text piece: x is known when it is created, and y is filled in after all
     * pieces are measured and the shared baseline is known.
     */
    data class DrawText(var text: String,
                        var paint: Paint,
                        var x: Float, var y: Float = 0f) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Coordinates are compared with Float.compareTo, which agrees with the Float.hashCode used
         * in hashCode, so equal pieces hash alike.
         */
        override fun equals(other: Any?): Boolean {
            val patchProxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect,
                    false, 12590, arrayOf(Any::class.java), Boolean::class.java)
            if (patchProxy.isSupported) {
                return patchProxy.result as Boolean
            }
            return when {
                this === other -> true
                other is DrawText -> this.text == other.text &&
                        this.paint == other.paint &&
                        this.x.compareTo(other.x) == 0 &&
                        this.y.compareTo(other.y) == 0
                else -> false
            }

        }

        override fun hashCode(): Int {
            val patchProxy = PatchProxy.proxy(arrayOf<Any>(), this,
                    changeQuickRedirect, false, 12589, arrayOf<Class<*>>(), Int::class.java)
            if (patchProxy.isSupported) {
                return patchProxy.result as Int
            }
            var result = text.hashCode()
            result = 31 * result + paint.hashCode()
            result = 31 * result + x.hashCode()
            result = 31 * result + y.hashCode()
            return result
        }

        override fun toString(): String {
            val patchProxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect,
                    false, 12588, arrayOf<Class<*>>(), String::class.java)
            if (patchProxy.isSupported) {
                return patchProxy.result as String
            }
            return "DrawText(text=$text, paint=$paint, x=$x, y=$y)"
        }
    }
}
