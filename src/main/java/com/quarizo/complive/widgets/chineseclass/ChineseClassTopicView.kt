/*
 * Builds a vertical list of ChineseClassItemBean items on BaseChineseClassListView, supplying the
 * adapter, layout manager, item decoration and top distance through overrides. Every item is inset
 * 8dp left and right, and only the last item gets 6dp of bottom space. Each hook returns a
 * PatchProxy result first when changeQuickRedirect supports the call.
 */
package com.quarizo.complive.widgets.chineseclass

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quarizo.complive.model.bean.chineseclass.ChineseClassItemBean
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassTopicItemViewBinder
import com.quarizo.utils.getDp
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 描述：课程专题视图
 */
class ChineseClassTopicView(context: Context) : BaseChineseClassListView(context) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun resizeRecyclerTopDistance(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1728, arrayOf<Class<*>>(), Integer.TYPE)
        if (result.isSupported) {
            return result.result as Int
        }
        // This is the same negative top distance as the banner view, -10 converted with getDp.
        return (-10).getDp()
    }


    override fun createAdapter(): MultiTypeAdapter {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1729, arrayOf<Class<*>>(), MultiTypeAdapter::class.java)
        if (result.isSupported) {
            return result.result as MultiTypeAdapter
        }
        val multiTypeAdapter = MultiTypeAdapter()
        // Only ChineseClassItemBean is registered, so each row in this list is bound by
        // ChineseClassTopicItemViewBinder.
        multiTypeAdapter.register(ChineseClassItemBean::class.java, ChineseClassTopicItemViewBinder())
        return multiTypeAdapter
    }


    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1730, arrayOf<Class<*>>(), RecyclerView.LayoutManager::class.java)
        if (result.isSupported) {
            return result.result as RecyclerView.LayoutManager
        }
        // The single-argument LinearLayoutManager lays out vertically, top to bottom.
        return LinearLayoutManager(context)
    }


    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1731, arrayOf<Class<*>>(), RecyclerView.ItemDecoration::class.java)
        if (result.isSupported) {
            return result.result as RecyclerView.ItemDecoration
        }
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (PatchProxy.proxy(arrayOf(outRect, view, parent, state), this, changeQuickRedirect, false, 1734, arrayOf<Class<*>>(Rect::class.java, View::class.java, RecyclerView::class.java, RecyclerView.State::class.java), Void.TYPE).isSupported) {
                    return
                }
                super.getItemOffsets(outRect, view, parent, state)
                // Both side insets are applied to every row before the adapter is checked, so they
                // hold even when the adapter is null.
                outRect.left = 8.getDp()
                outRect.right = 8.getDp()
                // This reads the adapter attached to the parent rather than a stored field.
                parent.adapter?.run {
                    // Example with 4 rows: only the row at adapter position 3 gets 6dp below it. A
                    // view being removed reports NO_POSITION (-1), which never matches, so it gets
                    // no bottom space.
                    val itemPosition = parent.getChildAdapterPosition(view)
                    if (itemPosition == itemCount - 1) {
                        outRect.bottom = 6.getDp()
                    }
                }
            }
        }
    }
}
