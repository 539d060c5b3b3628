/*
 * A horizontally scrolling topic list that reuses BaseTopicListWithLearnNumView and supplies the
 * item layout, a horizontal LinearLayoutManager and spacing between items.
 */
package com.quarizo.feature.home.view.widgets

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.quarizo.feature.home.R
import com.quarizo.utils.dp

/**
 * describe: 横向滑动的专题列表
 */
class TopicListHorView (context: Context): BaseTopicListWithLearnNumView(context) {
    override fun getTopicItemLayout() = R.layout.item_home_special_topic_item

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return object :
            RecyclerView.ItemDecoration() {

            override fun getItemOffsets(
                outRect: Rect,
                itemPosition: Int,
                parent: RecyclerView
            ) {
                super.getItemOffsets(outRect, itemPosition, parent)
                // Each item gets 16 dp on its right. The first item also gets a 20 dp left inset
                // and the last a 20 dp right inset, so the row has 20 dp edges at both ends.
                var left = 0
                var right = 16.dp
                if (itemPosition == 0) {
                    left = 20.dp
                }
                // A single-item list matches both checks and gets 20 dp on both sides.
                if (itemPosition == itemCount - 1) {
                    right = 20.dp
                }
                outRect.left = left
                outRect.right = right
            }

        }
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }
}
