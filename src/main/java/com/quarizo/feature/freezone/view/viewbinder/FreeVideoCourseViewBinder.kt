/*
 * Renders one free-zone module row made of an optional header and a horizontal strip of video
 * course items. The binder inflates the row layout, and each holder builds its own horizontal
 * LinearLayoutManager and a MultiTypeAdapter that has FreeVideoCourseItemViewBinder registered for
 * FreeVideoCourseItemBean. The holder keeps both and reuses them on every bind. On bind, the
 * module's showTitle and showMore flags decide what the header shows. When products is non-null,
 * the strip is wired to that adapter, its spacing decoration is replaced, and the product list is
 * pushed in.
 */
package com.quarizo.feature.freezone.view.viewbinder

import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarizo.click
import com.quarizo.feature.freezone.model.bean.FreeVideoCourseBean
import com.quarizo.feature.freezone.model.bean.FreeVideoCourseItemBean
import com.quarizo.feature.home.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.utils.getDp

/**
 * @className: FreeVideoCourseViewBinder
 * @packageName: com.quarizo.feature.freezone.view.viewbinder
 * @description: 视频课
 */

class FreeVideoCourseViewBinder : IGCItemViewBinder<FreeVideoCourseBean, FreeVideoCourseViewBinder.PublicClassHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PublicClassHolder {
        val itemView: View = inflater.inflate(R.layout.item_freezone_free_video, parent, false)
        return PublicClassHolder(itemView)
    }

    /**
     * 自定义ViewHolder
     */
    class PublicClassHolder(itemView: View) :
        IGCViewHolder<FreeVideoCourseBean>(itemView) {

        /**
         * Created once per holder and reattached on each bind, so a recycled row keeps the same
         * manager and adapter instances.
         */
        private val layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        private val adapter = MultiTypeAdapter()

        init {
            adapter.register(FreeVideoCourseItemBean::class.java, FreeVideoCourseItemViewBinder())
        }

        override fun onBind(item: FreeVideoCourseBean) {
            // The header is hidden only when both flags are 0. Otherwise each part shows only when
            // its flag is exactly 1, so showTitle=0 with showMore=2 leaves a visible header with
            // both title and more hidden.
            if (
                item.homeModuleItemBean.showTitle == 0 && item.homeModuleItemBean.showMore == 0) {
                itemView.findViewById<View>(R.id.itemTitleLay).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.itemTitleLay).visibility = View.VISIBLE
                val titleView = itemView.findViewById<TextView>(R.id.tvTitle)
                val tvMore = itemView.findViewById<TextView>(R.id.tvMore)
                if (item.homeModuleItemBean.showTitle == 1) {
                    titleView.text = item.homeModuleItemBean.title
                    titleView.visibility = View.VISIBLE
                } else {
                    titleView.visibility = View.GONE
                }
                if (item.homeModuleItemBean.showMore == 1) {
                    tvMore.visibility = View.VISIBLE
                    tvMore.text = item.homeModuleItemBean.moreName
                    // The listener is set again on every bind and captures the current item's
                    // linkUrl, so a recycled row opens the latest module's link.
                    tvMore.click {
                        RouterHelper.openUrl(itemView.context,item.homeModuleItemBean.linkUrl)
                    }
                } else {
                    tvMore.visibility = View.GONE
                }
            }
            // With a null product list the strip is left untouched and keeps what the adapter last
            // held.
            item.products?.run {
                itemView.findViewById<RecyclerView>(R.id.itemView).layoutManager = layoutManager
                itemView.findViewById<RecyclerView>(R.id.itemView).adapter = adapter
                // Each bind adds exactly one decoration, so dropping the existing one first stops
                // offsets from stacking when the holder is rebound.
                if (itemView.findViewById<RecyclerView>(R.id.itemView).itemDecorationCount == 1) {
                    itemView.findViewById<RecyclerView>(R.id.itemView).removeItemDecorationAt(0)
                }
                itemView.findViewById<RecyclerView>(R.id.itemView).addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        //首个和末尾item单独设置间距
                        when {
                            // Here size is the product list's size from the run receiver. With 3
                            // items, position 0 gets left 8dp, position 1 gets left -12dp, and
                            // position 2 gets left -12dp and right 8dp. A single item matches only
                            // the first branch, so it has no right padding.
                            parent.getChildAdapterPosition(view) == 0 -> {
                                outRect.left = getDp(8)
                            }
                            parent.getChildAdapterPosition(view) == size - 1 -> {
                                outRect.left = getDp(-12)
                                outRect.right = getDp(8)
                            }
                            else -> {
                                outRect.left = getDp(-12)
                            }
                        }
                    }
                })
                // Replacing the items and then notifying a full data change redraws the whole
                // strip.
                adapter.setItems(this)
                adapter.notifyDataSetChanged()
            }
        }

    }
}
