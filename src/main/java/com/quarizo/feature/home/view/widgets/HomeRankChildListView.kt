/*
 * Vertical list that shows at most the first three rank names, each in its own inflated row with a
 * 1-based rank number. Every call to setRankList clears and rebuilds the rows.
 */
package com.quarizo.feature.home.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.quarizo.feature.home.R
import com.quarizo.feature.widget.RankIndexView
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

class HomeRankChildListView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 初始化
     */
    init {
        orientation = LinearLayout.VERTICAL
    }

    /**
     * 设置榜单标题数据
     */
    fun setRankList(list: List<String>) {
        // Clears the old rows, so repeated calls replace them instead of appending.
        removeAllViews()
        list.forEachIndexed { index, item ->
            if (index <= 2) {
                createItem(index + 1, item)
            }
        }
    }

    /**
     * 创建子项
     */
    private fun createItem(index: Int, name: String) {
        // The row is inflated without attaching it to this view, and is added below with explicit
        // full-width, wrap-height params.
        val root = AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.item_home_rank_child_list, this, false)
        root.findViewById<RankIndexView>(R.id.itemIndex).setIndex(index)
        root.findViewById<IGCTextView>(R.id.itemName).text = name
        addView(root, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

}
