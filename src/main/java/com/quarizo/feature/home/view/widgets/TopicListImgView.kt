/*
 * A topic list shown as a three-column grid of image tiles under a banner image, built on
 * BaseTopicListWithLearnNumView. The item decoration sets each tile's horizontal insets from its
 * column and adds 20 dp above every row after the first. setTopicBanner loads the banner into the
 * topicBanner view of the view_topic_img_list layout.
 */
package com.quarizo.feature.home.view.widgets

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quarizo.feature.home.R
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.utils.dp

/**
 * describe: 图片方块的专题列表
 */
class TopicListImgView (context: Context): BaseTopicListWithLearnNumView(context) {

    override fun createLayoutManager(): GridLayoutManager {
        return GridLayoutManager(context, 3)
    }

    override fun getTopicItemLayout() = R.layout.item_home_special_img_topic_item

    override fun getBaseTopicViewId() = R.layout.view_topic_img_list

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return object :
            RecyclerView.ItemDecoration() {

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val parentWidth = parent.measuredWidth
                // A sixth of the width left after three item widths. Example: a 1080 px parent
                // with a 300 px dimension gives (1080 - 900) / 6 = 30, so imgHeight is 45.
                val imgSize = (parentWidth - context.resources.getDimensionPixelSize(R.dimen.item_home_special_topic_width) * 3) / 6
                val imgHeight = (imgSize * 1.5).toInt()
                var left = imgHeight - 3.dp
                var right = imgHeight - 3.dp

                // Column test: positions 0, 3, 6 give 1 (left column), positions 1, 4 give 2
                // (middle) and positions 2, 5 give 0 (right).
                val wrapLineIndex = (position + 1) % 3
                when (wrapLineIndex) {
                    1 -> {
                        // Left column: outer side keeps imgHeight - 3 dp, inner side gets half of
                        // imgSize; with the example, 15 px on the right.
                        right = (imgSize * 0.5).toInt()
                    }
                    0 -> {
                        left = (imgSize * 0.5).toInt()
                    }
                    else -> {
                        // The middle column gets no horizontal inset.
                        left = 0
                        right = 0
                    }
                }
                // Positions 0 to 2 form the first row, which has no top gap.
                val top =
                    if (position / 3 == 0) 0.dp else 20.dp

                outRect.left = left
                outRect.right = right
                outRect.top = top
            }

        }
    }


    fun setTopicBanner(url: String?) {
        // Loads the banner image with a grey placeholder.
        findViewById<DDCoreImageView>(R.id.topicBanner)
            .setImgUrlWithHolder(R.color.color_DFE0E1, url)
    }

}
