/*
 * Shows a count line above a horizontally paged strip of ChineseClassRemindBean cards.
 * Construction inflates the layout, builds the adapter and keeps it in adapter, then gives the
 * recycler a horizontal layout manager, an offset decoration and a PagerSnapHelper. Callers pass
 * data only through renderView, which sets the count text, replaces the adapter's items and can
 * scroll to an index. Each method first hands its arguments to PatchProxy with changeQuickRedirect
 * and returns the proxied result instead when isSupported is true.
 */
package com.quarizo.complive.widgets.chineseclass

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.chineseclass.ChineseClassRemindBean
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassRemindItemViewBinder
import com.quarizo.libbase.BaseBean
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.utils.getDp
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlinx.android.synthetic.main.view_chinese_remind.view.*
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 描述：课程提醒视图
 */
class ChineseClassRemindView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var adapter: MultiTypeAdapter? = null

    init {
        // The context parameter is nullable; when it is null nothing is inflated, adapter stays
        // null and the recycler is never configured.
        if (context != null) {
            // Inflation must come first, because viewRemindRecycler is looked up among the
            // children it adds.
            AutoPointInflater.from(context).inflate(baseTopicViewId, this)
            // Turning off clipping lets items that the decoration pushes past the edges, through
            // its negative offsets, still be drawn.
            clipChildren = false

            // adapter is set before the decoration is added, because the decoration reads
            // itemCount from this field.
            adapter = createAdapter()
            viewRemindRecycler.adapter = adapter
            viewRemindRecycler.layoutManager = createLayoutManager()
            viewRemindRecycler.addItemDecoration(createItemDecoration())
            // With a cache size of 0, views scrolled off screen are not kept ready to reuse and
            // are bound again when they come back.
            viewRemindRecycler.setItemViewCacheSize(0)
            // The snap helper settles each fling or drag with one card lined up, so the strip
            // pages card by card.
            PagerSnapHelper().attachToRecyclerView(viewRemindRecycler)
        }
    }


    private fun createLayoutManager(): LinearLayoutManager {
        // The same proxy check opens every method: a supported result short-circuits the built-in
        // body.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1709, arrayOf<Class<*>>(), LinearLayoutManager::class.java)
        if (result.isSupported) {
            return result.result as LinearLayoutManager
        }
        return LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1710, arrayOf<Class<*>>(), RecyclerView.ItemDecoration::class.java)
        if (result.isSupported) {
            return result.result as RecyclerView.ItemDecoration
        }
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (PatchProxy.proxy(arrayOf(outRect, view, parent, state), this, changeQuickRedirect, false, 1717, arrayOf<Class<*>>(Rect::class.java, View::class.java, RecyclerView::class.java, RecyclerView.State::class.java), Void.TYPE).isSupported) {
                    return
                }
                super.getItemOffsets(outRect, view, parent, state)
                adapter?.run {
                    // Example with 3 items: position 0 gets left 8dp and right -7dp, position 1
                    // gets -7dp on both sides, and position 2 gets left -7dp and right 8dp.
                    // Neighbouring cards therefore overlap by 14dp of their laid-out width. A
                    // single item gets 8dp on both sides.
                    if (itemCount == 1) {
                        outRect.left = 8.getDp()
                        outRect.right = 8.getDp()
                    } else {
                        // During removal this can return NO_POSITION (-1); such a view then gets
                        // the middle-item offsets.
                        val position = parent.getChildAdapterPosition(view)
                        if (position == 0) {
                            //第一个
                            outRect.left = 8.getDp()
                            outRect.right = (-7).getDp()
                        } else if (position == itemCount - 1) {
                            //最后一个
                            outRect.right = 8.getDp()
                            outRect.left = (-7).getDp()
                        } else {
                            outRect.right = (-7).getDp()
                            outRect.left = (-7).getDp()
                        }
                    }
                    // Every item gets 6dp below it, but only when adapter is not null.
                    outRect.bottom = 6.getDp()
                }
            }
        }
    }


    /**
     * The lookup of tvRemindCount runs once, on first access. This property is initialised after
     * the init block, so init must not read tvDesc.
     */
    private val tvDescDelegate = lazy {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1718, arrayOf<Class<*>>(), IGCTextView::class.java)
        if (result.isSupported) {
            return@lazy result.result as IGCTextView
        }
        findViewById<IGCTextView>(R.id.tvRemindCount)
    }

    val tvDesc: IGCTextView
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1708, arrayOf<Class<*>>(), IGCTextView::class.java)
            if (result.isSupported) {
                return result.result as IGCTextView
            }
            return tvDescDelegate.value
        }


    /**
     * 描述：渲染视图
     */
    fun <T : BaseBean> renderView(count: Int, items: List<T>, index: Int?) {
        if (PatchProxy.proxy(arrayOf(count, items, index), this, changeQuickRedirect, false, 1711, arrayOf<Class<*>>(Integer.TYPE, List::class.java, Integer::class.java), Void.TYPE).isSupported) {
            return
        }
        // For example, count 5 shows "当前共5节".
        tvDesc.setText("当前共${count}节")
        renderRecycler(items)
        // A null index leaves the scroll position where it is.
        if (index != null) {
            smoothPosition(index)
        }
    }


    private fun <T : BaseBean> renderRecycler(items: List<T>) {
        if (PatchProxy.proxy(arrayOf(items), this, changeQuickRedirect, false, 1712, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        adapter?.run {
            // The whole list is replaced and every item is rebound. When adapter is null, nothing
            // happens.
            setItems(items as List<Any>)
            notifyDataSetChanged()
        }
    }

    /**
     * 描述：移动到指定位置
     */
    private fun smoothPosition(selectPosition: Int) {
        if (PatchProxy.proxy(arrayOf(selectPosition), this, changeQuickRedirect, false, 1713, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        viewRemindRecycler.smoothScrollToPosition(selectPosition)
    }


    /**
     * This is a getter with no backing field, so init can read it even though it is declared
     * below.
     */
    private val baseTopicViewId: Int
        get() = R.layout.view_chinese_remind


    private fun createAdapter(): MultiTypeAdapter {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1714, arrayOf<Class<*>>(), MultiTypeAdapter::class.java)
        if (result.isSupported) {
            return result.result as MultiTypeAdapter
        }
        val multiTypeAdapter = MultiTypeAdapter()
        // Only ChineseClassRemindBean has a registered binder, so items passed to renderView are
        // expected to be of that type.
        multiTypeAdapter.register(ChineseClassRemindBean::class.java, ChineseClassRemindItemViewBinder())
        return multiTypeAdapter
    }


}
