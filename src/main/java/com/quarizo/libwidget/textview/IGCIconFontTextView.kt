/*
 * A TextView that draws glyphs from the bundled iconfont typeface, so a string resource picks an
 * icon. In init it reads an optional stroke width and an optional description from XML. The
 * description goes to Sensors Analytics as the view's element content. onDraw thickens the glyphs
 * with the stroke when the width is positive. setIconFontResource sets the glyph and, optionally,
 * its color.
 */
package com.quarizo.libwidget.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.support.annotation.ColorRes
import android.support.annotation.StringRes
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import com.quarizo.libwidget.R
import com.quarizo.utils.FontUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.jetbrains.anko.setTextColorResource
import org.json.JSONObject

/**
 * 描述：字体库
 */

class IGCIconFontTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * 描边宽度，大于0时用于加粗iconfont
     */
    private var iconFontWeight = 0F

    /**
     * Default used when the XML gives no description.
     */
    private var iconfontDescription: String = STRING_ICONFONT_DESCRIPTION

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.IGCIconFontTextView)
        // Read as a dimension in pixels. The default of 0 turns the stroke off.
        iconFontWeight = a.getDimension(R.styleable.IGCIconFontTextView_iconfontWeight, 0f)
        setIconfontDescription(a.getString(R.styleable.IGCIconFontTextView_iconfontDescription)
                ?: STRING_ICONFONT_DESCRIPTION)
        // The typed array is recycled only after both attributes have been read.
        a.recycle()
        // Loads the glyph font from this asset path.
        typeface = FontUtils.Companion.getTypeface(context, "iconfont/iconfont.ttf")
    }

    private fun setIconfontDescription(value: String) {
        iconfontDescription = value
        // The backslash keeps Kotlin from reading $element_content as a template. The key is
        // written with a literal dollar sign.
        SensorsDataAPI.sharedInstance().setViewProperties(this, JSONObject().also {
            it.put("\$element_content", value)
        })
    }

    override fun onDraw(canvas: Canvas?) {
        // When the weight is 0, the paint is left as it was rather than reset.
        if (iconFontWeight > 0) {
            paint.strokeWidth = iconFontWeight
            paint.style = Paint.Style.FILL_AND_STROKE
        }
        super.onDraw(canvas)
    }

    /**
     * The default of -1 means keep the current text color. For example, setIconFontResource(icon)
     * changes only the glyph.
     */
    fun setIconFontResource(@StringRes icon: Int, @ColorRes iconColor: Int = -1) {
        setText(icon)
        if (iconColor != -1) {
            setTextColorResource(iconColor)
        }
    }

    companion object {
        const val STRING_ICONFONT_DESCRIPTION = "iconfont"
    }
}
