/*
 * Four-column grid of category banners built on the base list view: it registers one binder for
 * banner beans, lays them out with a GridLayoutManager and spaces them with a decoration that pads
 * the grid's outer columns. Each factory method is called once, by the base constructor.
 */
package com.quarizo.complive.widgets.chineseclass

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView

import com.quarizo.complive.model.bean.chineseclass.ChineseClassBannerItemBean
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassCategoryItemViewBinder
import com.quarizo.utils.getDp
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import me.drakeet.multitype.MultiTypeAdapter

/**
 * Has only a Context constructor, so it is created in code; XML inflation needs the (Context,
 * AttributeSet) form.
 */
class ChineseClassCategoryView(context: Context) : BaseChineseClassListView(context) {

    override fun resizeRecyclerTopDistance(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1666, arrayOf<Class<*>>(), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }
        // The value of 20.getDp() becomes the RecyclerView's top margin below the title.
        return (20.getDp())
    }

    override fun createAdapter(): MultiTypeAdapter {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1667, arrayOf<Class<*>>(), MultiTypeAdapter::class.java)
        if (result.isSupported) {
            return result.result as MultiTypeAdapter
        }
        // Only ChineseClassBannerItemBean has a binder, so lists given to this view should hold
        // banner beans alone.
        return MultiTypeAdapter().also {
            it.register(
                ChineseClassBannerItemBean::class.java,
                ChineseClassCategoryItemViewBinder()
            )
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1668, arrayOf<Class<*>>(), RecyclerView.LayoutManager::class.java)
        if (result.isSupported) {
            return result.result as RecyclerView.LayoutManager
        }
        return GridLayoutManager(context, SPANTCOUNT)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1669, arrayOf<Class<*>>(), RecyclerView.ItemDecoration::class.java)
        if (result.isSupported) {
            return result.result as RecyclerView.ItemDecoration
        }
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                itemPosition: Int,
                parent: RecyclerView
            ) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(outRect, Integer.valueOf(itemPosition), parent),
                        this,
                        changeQuickRedirect,
                        false,
                        1672,
                        arrayOf(
                            Rect::class.java,
                            Integer.TYPE,
                            RecyclerView::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                super.getItemOffsets(outRect, itemPosition, parent)
                // Every cell gets the same bottom spacing; its column, found as position modulo
                // SPANTCOUNT, picks the side padding.
                outRect.bottom = (20.getDp())
                // Example: positions 0, 4 and 8 are in the first column and get left padding, 3
                // and 7 in the last get right padding, and 1, 2, 5 and 6 get none.
                when (itemPosition % SPANTCOUNT) {
                    0 -> {
                        outRect.left = (8.getDp())
                    }
                    3 -> outRect.right = (8.getDp())
                }
            }
        }
    }

    companion object {
        /**
         * Column count of the grid; the decoration's case 3 is the last column only while this
         * stays 4.
         */
        const val SPANTCOUNT = 4

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
