package com.quarizo.libbase.multitype

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.quarizo.libbase.R
import com.quarizo.libbase.multitype.base.BaseCardBean

/**
 * Lays a home card out as the server describes it: [BaseCardBean.top] and [BaseCardBean.bottom]
 * are the space in dp above and below the card, [BaseCardBean.marginLeft] and
 * [BaseCardBean.marginRight] the side margins in px, and a [BaseCardBean.line] of 1 shows the
 * card's divider (view_line) when the card has one. The binders call it under different names.
 */
object CardBindUtils {

    @JvmStatic
    fun bindCard(holder: RecyclerView.ViewHolder, bean: BaseCardBean) {
        val itemView = holder.itemView
        val density = itemView.resources.displayMetrics.density
        val params = itemView.layoutParams
        // Parents whose params have no margins are left unchanged, but the divider below is still
        // set.
        if (params is ViewGroup.MarginLayoutParams) {
            // Dp is rounded to the nearest px. For example, 5 dp at density 2.75 is 13.75, plus
            // 0.5 gives 14.25, written as 14.
            params.topMargin = (bean.top * density + 0.5f).toInt()
            params.bottomMargin = (bean.bottom * density + 0.5f).toInt()
            // Side margins are already in px and are not scaled.
            params.leftMargin = bean.marginLeft
            params.rightMargin = bean.marginRight
            // Assigning layoutParams again requests a layout, so the new margins take effect.
            itemView.layoutParams = params
        }
        // The line is hidden unless line is 1, because a recycled row may have shown it.
        itemView.findViewById<View>(R.id.view_line)?.visibility =
                if (bean.line == 1) View.VISIBLE else View.GONE
    }

    /**
     * Aliases of bindCard for the binders that call it by these names.
     */
    @JvmStatic
    fun bind(holder: RecyclerView.ViewHolder, bean: BaseCardBean) = bindCard(holder, bean)

    @JvmStatic
    fun bindCardBean(holder: RecyclerView.ViewHolder, bean: BaseCardBean) = bindCard(holder, bean)

    @JvmStatic
    fun onCardBound(holder: RecyclerView.ViewHolder, bean: BaseCardBean) = bindCard(holder, bean)
}
