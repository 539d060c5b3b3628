/*
 * Sets up the home page list as a five-column grid. Category entries take one column each, every
 * other entry takes a full row, and category entries get left and right spacing by column.
 * initRecyclerView must be called before use: it installs the animator, creates
 * HomeMultiTypeAdapter with this view's recycled view pool, then installs the grid layout and the
 * spacing decoration. Both the span lookup and the decoration read item types at layout time, not
 * at setup.
 */
package com.quarizo.feature.home.view

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import com.quarizo.feature.home.model.bean.CategoryBean
import com.quarizo.feature.home.view.viewmodel.HomeViewModel
import com.quarizo.feature.home.view.widgets.HomeCategoryItemView
import com.quarizo.utils.getDp
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HomeRecyclerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Null until initLayoutManager runs.
     */
    var gridLayoutManager: GridLayoutManager? = null

    var mHomeMultiTypeAdapter: HomeMultiTypeAdapter? = null
    /**
     * Column count shared by the grid, the span lookup and the column arithmetic in
     * setCategoryOffset.
     */
    private val spanCount = 5

    /**
     * 初始化recyclerView
     */
    fun initRecyclerView(homeViewModel: HomeViewModel, owner: LifecycleOwner) {
        if (PatchProxy.proxy(arrayOf(homeViewModel, owner), this, changeQuickRedirect, false, 4662, arrayOf(HomeViewModel::class.java, LifecycleOwner::class.java), Void.TYPE).isSupported) return

        itemAnimator = DefaultItemAnimator()

        initAdapter(homeViewModel, owner)
        initLayoutManager()

    }

    private fun initAdapter(homeViewModel: HomeViewModel, owner: LifecycleOwner) {
        if (PatchProxy.proxy(arrayOf(homeViewModel, owner), this, changeQuickRedirect, false, 4663, arrayOf(HomeViewModel::class.java, LifecycleOwner::class.java), Void.TYPE).isSupported) return

        val recycledViewPool = this.recycledViewPool
        mHomeMultiTypeAdapter = HomeMultiTypeAdapter(recycledViewPool, homeViewModel, owner)

        adapter = mHomeMultiTypeAdapter
    }

    private fun initLayoutManager() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 4664, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return

        gridLayoutManager = GridLayoutManager(context, spanCount)
        //配置分区大小
        gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {


            override fun getSpanSize(position: Int): Int {
                val result = PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 4669, arrayOf(Int::class.javaPrimitiveType), Int::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Int
                }

                // A null adapter or item list yields null, which is not a CategoryItem, so the
                // entry spans all five columns.
                val item = mHomeMultiTypeAdapter?.items?.get(position)
                return if (item is CategoryBean.CategoryItem) 1 else spanCount
            }
        }

        layoutManager = gridLayoutManager

        //配置间隔
        addItemDecoration(SpaceItemDecoration())
    }


    /**
     * 设置管理界面model间距
     */
    inner class SpaceItemDecoration : RecyclerView.ItemDecoration() {

        /**
         * Only left and right are set; top and bottom keep whatever the Rect already holds.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (PatchProxy.proxy(arrayOf(outRect, view, parent, state), this, changeQuickRedirect, false, 4668, arrayOf(Rect::class.java, View::class.java, RecyclerView::class.java, RecyclerView.State::class.java), Void.TYPE).isSupported) return

            val position = parent.getChildAdapterPosition(view)
            val childViewHolder = parent.getChildViewHolder(view)

            // Chosen by the view class rather than the adapter item, so setCategoryOffset relies
            // on a HomeCategoryItemView sitting at a CategoryItem position.
            when (view) {
                is HomeCategoryItemView -> setCategoryOffset(outRect, position, parent)

                else -> {
                    outRect.left = 0
                    outRect.right = 0
                }
            }
        }
    }

    /**
     * 设置管理页面分类item间距
     */
    private fun setCategoryOffset(outRect: Rect, position: Int, parent: RecyclerView) {
        if (PatchProxy.proxy(arrayOf(outRect, position, parent), this, changeQuickRedirect, false, 4665, arrayOf(Rect::class.java, Int::class.javaPrimitiveType, RecyclerView::class.java), Void.TYPE).isSupported) return

        // item.index selects the column. With five columns, index 0 gives (0+1)%5 = 1, the first
        // column, with 15dp outside and 5dp inside. Index 4 gives 0, the last column, mirrored.
        // Indexes 1 to 3 get 10dp on each side. Every column thus gives up 20dp in total, so all
        // category cells end up the same width.
        try {
            val homePageMultiTypeAdapter = parent.adapter as HomeMultiTypeAdapter
            val item = homePageMultiTypeAdapter.getItemAt(position) as CategoryBean.CategoryItem
            when ((item.index + 1) % spanCount) {
                0 -> {
                    outRect.left = getDp(5)
                    outRect.right = getDp(15)
                }
                1 -> {
                    outRect.left = getDp(15)
                    outRect.right = getDp(5)
                }
                else -> {
                    outRect.left = getDp(10)
                    outRect.right = getDp(10)
                }
            }

        } catch (e: Exception) {
            // An adapter that is not a HomeMultiTypeAdapter, or a non-CategoryItem at this
            // position, throws a ClassCastException above. It is printed, and outRect keeps its
            // current values.
            e.printStackTrace()
        }
    }
}
