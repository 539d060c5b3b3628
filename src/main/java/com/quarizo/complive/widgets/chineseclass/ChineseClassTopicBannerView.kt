/*
 * Builds a horizontal banner strip of ChineseClassBannerItemBean items on BaseChineseClassListView
 * by overriding its adapter, layout manager, item decoration and top-distance hooks. Each override
 * first offers its call to PatchProxy with this class's changeQuickRedirect and returns the
 * proxied result when isSupported is true. The companion holds two string keys, and the adapter
 * passes TOPIC_BANNER_HOME to its item binder.
 */
package com.quarizo.complive.widgets.chineseclass

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.quarizo.complive.model.bean.chineseclass.ChineseClassBannerItemBean
import com.quarizo.complive.view.chineseclass.viewbinder.ChineseClassTopicBannerItemViewBinder
import com.quarizo.utils.getDp
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 描述：课程BannerView
 */
class ChineseClassTopicBannerView(context: Context) : BaseChineseClassListView(context) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The getter returns the backing string unless the redirect supplies a replacement, so the
         * key can change without reassigning the val.
         */
        val TOPIC_BANNER_HOME: String = "TOPIC_BANNER_HOME"
            get() {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1725, arrayOf<Class<*>>(), String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
                return field
            }

        /**
         * Same pattern as TOPIC_BANNER_HOME, returning "TOPIC_BANNER_SECOND" by default.
         */
        val TOPIC_BANNER_SECOND: String = "TOPIC_BANNER_SECOND"
            get() {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1726, arrayOf<Class<*>>(), String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
                return field
            }
    }

    override fun resizeRecyclerTopDistance(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1719, arrayOf<Class<*>>(), Integer.TYPE)
        if (result.isSupported) {
            return result.result as Int
        }
        // This returns a negative top distance, -10 converted with getDp, and
        // ChineseClassTopicView uses the same value.
        return (-10).getDp()
    }

    override fun createAdapter(): MultiTypeAdapter {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1720, arrayOf<Class<*>>(), MultiTypeAdapter::class.java)
        if (result.isSupported) {
            return result.result as MultiTypeAdapter
        }
        val multiTypeAdapter = MultiTypeAdapter()
        // The binder is built with the home key, so every banner item in this view is bound under
        // TOPIC_BANNER_HOME.
        multiTypeAdapter.register(ChineseClassBannerItemBean::class.java, ChineseClassTopicBannerItemViewBinder(TOPIC_BANNER_HOME))
        return multiTypeAdapter
    }


    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1721, arrayOf<Class<*>>(), RecyclerView.LayoutManager::class.java)
        if (result.isSupported) {
            return result.result as RecyclerView.LayoutManager
        }
        // The list scrolls horizontally and is not reversed, so position 0 sits at the left edge.
        return LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1722, arrayOf<Class<*>>(), RecyclerView.ItemDecoration::class.java)
        if (result.isSupported) {
            return result.result as RecyclerView.ItemDecoration
        }
        return object : RecyclerView.ItemDecoration() {
            /**
             * This overrides the older three-argument overload. RecyclerView's default
             * four-argument getItemOffsets calls it with the view's layout position, so
             * itemPosition is a layout position, not an adapter position.
             */
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                if (PatchProxy.proxy(arrayOf(outRect, itemPosition, parent), this, changeQuickRedirect, false, 1727, arrayOf<Class<*>>(Rect::class.java, Integer.TYPE, RecyclerView::class.java), Void.TYPE).isSupported) {
                    return
                }
                super.getItemOffsets(outRect, itemPosition, parent)
                // Example with 3 banners: only position 0 gets an 8dp left inset, and no space is
                // added between banners or after the last one. All of them get 6dp at the bottom.
                if (itemPosition == 0) {
                    outRect.left = 8.getDp()
                }
                outRect.bottom = 6.getDp()
            }
        }
    }
}
