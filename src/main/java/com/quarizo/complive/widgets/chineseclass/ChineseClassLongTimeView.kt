/*
 * Configures a long-term course list on top of BaseChineseClassListView, using a vertical linear
 * layout with no top offset. Only ChineseClassItemBean entries have a binder here, so the list
 * shows a single item type.
 */
package com.quarizo.complive.widgets.chineseclass

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quarizo.complive.model.bean.chineseclass.ChineseClassItemBean
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassLongTimeItemViewBinder
import com.quarizo.utils.dp
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 语文课 长期课程列表
 */
class ChineseClassLongTimeView(context: Context) : BaseChineseClassListView(context) {

    override fun resizeRecyclerTopDistance(): Int {
        return 0.dp
    }

    override fun createAdapter(): MultiTypeAdapter {
        val multiTypeAdapter = MultiTypeAdapter()
        multiTypeAdapter.register(ChineseClassItemBean::class.java, ChineseClassLongTimeItemViewBinder())
        return multiTypeAdapter
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)

                // Every item, including the last, gets the same 20dp bottom gap, so 3 items add
                // 60dp of spacing below their content.
                outRect.bottom = 20.dp
                outRect.left = 20.dp
                outRect.right = 20.dp
            }
        }
    }
}
