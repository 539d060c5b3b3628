/*
 * Shows one order line with a cover image, a title and prices, all set by render from plain
 * arguments. mode chooses the layout, and haveDiscountPrice chooses whether a struck-through
 * original price appears next to the discounted one.
 */
package com.quarizo.comppassport.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.quarizo.comppassport.R
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import kotlinx.android.synthetic.main.igc_view_order_item.view.*

class IGCOrderItemView : ConstraintLayout {

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs, defStyleAttr) {
        if (context != null) {
            AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.igc_view_order_item, this)
        }
    }

    fun render(cover: String?, title: String?, subTitle: String?, discountPrice: String?,
               realPrice:String?, haveDiscountPrice: Boolean, mode : Boolean = true) {
        DdImageUtils.loadWithPlaceholder(context, ivCover, cover, R.color.color_F2F2F2)
        tvTitle.text = title
        // mode defaults to true, so callers that omit it get the form with no subtitle and a bold
        // price.
        if (mode) {
            tvSubTitle.visibility = GONE
            tvPrice.typeface = Typeface.DEFAULT_BOLD
        }else {
            tvSubTitle.visibility = View.VISIBLE
            tvSubTitle.text = subTitle
            tvPrice.typeface = Typeface.DEFAULT
        }

        // 是否有优惠价格
        if (haveDiscountPrice) {
            tvPrice.text = discountPrice
            // Combining with or keeps the view's other paint flags. For example, a realPrice of
            // "99" shows as a struck-through "99元".
            tvOriginPrice.paintFlags = tvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            tvOriginPrice.text = "${realPrice}元"
        } else {
            tvPrice.text = realPrice
            // Clearing the text hides the original price without changing the view's visibility.
            tvOriginPrice.text = ""
        }
    }
}
