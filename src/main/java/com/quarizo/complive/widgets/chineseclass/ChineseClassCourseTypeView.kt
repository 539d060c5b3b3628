/*
 * Configures a course-type list on top of BaseChineseClassListView: no top offset, a vertical
 * linear layout, an adapter and item spacing. In-progress, to-do and done course beans all render
 * through the same buy-course item binder. Spacing is decided per item from its adapter position.
 */
package com.quarizo.complive.widgets.chineseclass

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quarizo.complive.model.bean.chineseclass.ChineseClassDoingTypeBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassDoneTypeBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassToDoTypeBean
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassBuyCourseItemViewBinder
import com.quarizo.utils.dp
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 语文课 课程类型
 */
class ChineseClassCourseTypeView(context: Context) : BaseChineseClassListView(context) {


    override fun resizeRecyclerTopDistance(): Int {
        // Zero dp converts to 0 px at any screen density, so the list starts flush with the top.
        return 0.dp
    }

    override fun createAdapter(): MultiTypeAdapter {
        val multiTypeAdapter = MultiTypeAdapter()
        // Each of the three bean classes gets its own binder instance, so all three share one item
        // layout without sharing a binder object.
        multiTypeAdapter.register(ChineseClassDoingTypeBean::class.java, ChineseClassBuyCourseItemViewBinder())
        multiTypeAdapter.register(ChineseClassToDoTypeBean::class.java, ChineseClassBuyCourseItemViewBinder())
        multiTypeAdapter.register(ChineseClassDoneTypeBean::class.java, ChineseClassBuyCourseItemViewBinder())
        return multiTypeAdapter
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)

                outRect.left = 20.dp
                outRect.right = 20.dp
                val adapter = parent.adapter
                // With no adapter attached, only the side insets are set and the bottom stays as
                // the superclass left it.
                if (adapter != null) {
                    val itemPosition = parent.getChildAdapterPosition(view)

                    // Only the last item gets the larger gap: with 5 items, position 4 gets 20dp
                    // below it and positions 0 to 3 get 10dp each.
                    if (itemPosition == adapter.itemCount - 1) {
                        outRect.bottom = 20.dp
                    } else {
                        outRect.bottom = 10.dp
                    }
                }
            }
        }
    }

}
