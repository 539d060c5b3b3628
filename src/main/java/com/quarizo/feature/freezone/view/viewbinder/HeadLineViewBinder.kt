/*
 * Renders a headline module as a card with an optional title bar above a vertical list of
 * HeadLineItemBean rows. The binder inflates the shared item_freezone_base layout. Each holder
 * owns one LinearLayoutManager and one MultiTypeAdapter, and reattaches both to the inner
 * RecyclerView on every bind. The title bar is driven by flags on homeModuleItemBean, where the
 * value 1 turns a part on.
 */
package com.quarizo.feature.freezone.view.viewbinder

import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import com.quarizo.setClickListener
import com.quarizo.feature.freezone.model.bean.HeadLineBean
import com.quarizo.feature.freezone.model.bean.HeadLineItemBean
import com.quarizo.feature.home.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.utils.getDp

class HeadLineViewBinder : IGCItemViewBinder<HeadLineBean, HeadLineViewBinder.HeadLineHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): HeadLineHolder {

        val view = inflater.inflate(R.layout.item_freezone_base, parent, false)
        return HeadLineHolder(view)
    }

    class HeadLineHolder(itemView: View) : IGCViewHolder<HeadLineBean>(itemView) {
        /**
         * Created once per holder and reused across binds, so the inner list keeps the same layout
         * manager instance.
         */
        private val layoutManager: LinearLayoutManager = LinearLayoutManager(itemView.context)
        private val adapter: MultiTypeAdapter

        init {
            adapter = MultiTypeAdapter()
            // The nested adapter has HeadLineItemBean registered, and each product row is rendered
            // by HeadLineItemViewBinder.
            adapter.register(HeadLineItemBean::class.java, HeadLineItemViewBinder())
        }

        override fun onBind(item: HeadLineBean) {
            val showTitle = item.homeModuleItemBean.showTitle
            val showMore = item.homeModuleItemBean.showMore
            // The whole title bar is hidden only when both flags are 0. Otherwise each flag is
            // checked on its own, so showTitle = 1 with showMore = 0 shows the title and hides the
            // more link.
            if (showTitle == 0 && showMore == 0) {
                itemView.findViewById<View>(R.id.itemTitleLay).visibility = GONE
            } else {
                itemView.findViewById<View>(R.id.itemTitleLay).visibility = VISIBLE
                val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
                val tvMore = itemView.findViewById<TextView>(R.id.tvMore)

                // Any value other than 1 hides the title text even inside a visible bar. For
                // example, showTitle = 2 with showMore = 0 leaves an empty bar showing.
                when (item.homeModuleItemBean.showTitle) {
                    1 -> {
                        tvTitle.text = item.homeModuleItemBean.title
                        tvTitle.visibility = VISIBLE
                    }
                    else -> tvTitle.visibility = GONE
                }
                when (item.homeModuleItemBean.showMore) {
                    1 -> {
                        tvMore.visibility = VISIBLE
                        tvMore.text = item.homeModuleItemBean.moreName
                        // The listener captures this bind's item and passes its linkUrl to
                        // RouterHelper.openUrl with the holder's context.
                        tvMore.setClickListener {
                            RouterHelper.openUrl(itemView.context, item.homeModuleItemBean.linkUrl)
                        }
                    }
                    else -> tvMore.visibility = GONE
                }
            }
            // The inner list is set up only when products is non-null. With null, the RecyclerView
            // is left as it was.
            item.products?.let {
                itemView.findViewById<RecyclerView>(R.id.itemView).layoutManager = layoutManager
                itemView.findViewById<RecyclerView>(R.id.itemView).adapter = adapter
                // Each bind adds a new decoration, so the previous one is removed first.
                // RecyclerView sums the offsets of all decorations, so two of them would give 40dp
                // margins instead of 20dp.
                if (itemView.findViewById<RecyclerView>(R.id.itemView).itemDecorationCount == 1) {
                    itemView.findViewById<RecyclerView>(R.id.itemView).removeItemDecorationAt(0)
                }
                itemView.findViewById<RecyclerView>(R.id.itemView).addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // Each row gets 20dp on the left, right and bottom, converted to pixels by
                        // getDp. The top keeps whatever the base call set.
                        outRect.right = getDp(20)
                        outRect.left = getDp(20)
                        outRect.bottom = getDp(20)
                    }
                })
                // The new products replace the adapter's list, and notifyDataSetChanged redraws
                // every row because no per-item diff is done.
                adapter.setItems(it)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
