/*
 * Gives BaseTopicListView a vertical list of SubjectBean items through its three create hooks.
 * These are a MultiTypeAdapter with a single SubjectBeanViewBinder, a LinearLayoutManager and an
 * item decoration that sets each item's insets.
 */
package com.quarizo.feature.home.view.widgets

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quarizo.feature.viewbinder.subject.SubjectBean
import com.quarizo.feature.viewbinder.subject.SubjectBeanViewBinder
import com.quarizo.feature.widget.BaseTopicListView
import com.quarizo.utils.getDp
import me.drakeet.multitype.MultiTypeAdapter

class TopicListVerView(context: Context) : BaseTopicListView(context) {
    override fun createAdapter(): MultiTypeAdapter {
        return MultiTypeAdapter().apply {
            register(
                SubjectBean::class.java,SubjectBeanViewBinder())
        }
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // super sets every offset to zero, so the top stays zero. Each item, including the
                // last, gets 20.getDp() below it and the same on both sides, which makes that
                // bottom inset the only gap between items.
                outRect.bottom = 20.getDp()
                outRect.left = 20.getDp()
                outRect.right = 20.getDp()
            }
        }
    }
}
