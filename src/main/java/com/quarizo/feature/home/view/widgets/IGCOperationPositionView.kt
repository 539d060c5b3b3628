/*
 * Shows up to three operation entries in one horizontal row, each with an image icon that reports
 * clicks to an optional listener. setItems rebuilds the row from scratch on every call. For each
 * entry it inflates a layout, sets that entry's height from the screen width, loads its image and
 * wires the click.
 */
package com.quarizo.feature.home.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.quarizo.ViewClickHelper
import com.quarizo.feature.home.R
import com.quarizo.feature.home.model.bean.OperationBean
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.utils.dp
import com.quarizo.utils.getScreenWidthPixels
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

class IGCOperationPositionView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Upper limit on shown entries; any items past the first three are ignored.
     */
    private val MAX_COUNT = 3
    private val marginStart = 15

    init {
        initView()
    }

    private fun initView() {
        orientation = HORIZONTAL
        setPadding(marginStart.dp, 0, marginStart.dp, 0)
    }

    fun setItems(items: List<OperationBean.OperationItem>) {
        // Clears earlier children so repeated calls replace the row; an empty list leaves it
        // empty.
        removeAllViews()
        items.take(MAX_COUNT).forEachIndexed { index, item ->
            addView(buildItemView(item, index))
        }
    }

    private fun buildItemView(item: OperationBean.OperationItem, position: Int): View {
        // Passing this as parent with attachToRoot false gives the root LinearLayout-based layout
        // params without adding it yet.
        val rootView = AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.operation_item_view, this, false)
        val ivIcon = rootView.findViewById<DDCoreImageView>(R.id.ivIcon)
        resetLayoutParam(rootView)
        ivIcon.setImgUrlWithHolder(R.color.color_F2F2F2, item.imgUrl)

        ViewClickHelper.onClick(ivIcon) {
            // The listener is read at click time, so one assigned after setItems still receives
            // clicks; the index is the item's position among the shown entries.
            onItemClickListener?.onItemClick(position, item)
        }
        return rootView
    }

    private fun resetLayoutParam(rootView: View) {
        // Three items per row, each with an 11:7 aspect ratio
        val screenWidth = context.getScreenWidthPixels() - (marginStart * 2 + 30).dp
        // Continuing the example, 900 / 3 = 300 wide and 300 * 7 / 11 ≈ 190.9, truncated to 190 px
        // tall.
        val height = (screenWidth / 3.0) * 7 / 11
        // If the inflated view has no layout params, the height is left unchanged.
        rootView.layoutParams = rootView.layoutParams?.apply {
            this.height = height.toInt()
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: OperationBean.OperationItem)
    }

    var onItemClickListener: OnItemClickListener? = null
}
