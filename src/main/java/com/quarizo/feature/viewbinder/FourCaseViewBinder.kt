/*
 * Renders a module card: an optional title bar with a "more" link above a two-column grid of
 * products. Each holder owns its own GridLayoutManager, IGCMultiTypeAdapter and
 * FourCaseItemViewBinder. onBind first sets that binder's showSubTitle from the bean's concrete
 * type, then fills the title bar from the homeModuleItemBean flags, then hands the products to the
 * nested adapter, so every cell is bound with the flag already set.
 */
package com.quarizo.feature.viewbinder

import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarizo.setDebouncedClick
import com.quarizo.feature.bean.FourCaseBean
import com.quarizo.feature.freezone.model.bean.FreeFourCaseBean
import com.quarizo.feature.freezone.model.bean.FreeFourCaseItemBean
import com.quarizo.feature.home.R
import com.quarizo.feature.home.model.bean.HomeFourCaseBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.adapter.IGCMultiTypeAdapter
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.utils.getDp
import kotlinx.android.synthetic.main.item_freezone_base.view.*

class FourCaseViewBinder<T : FourCaseBean> : IGCItemViewBinder<T, FourCaseViewBinder<T>.FreeFourCaseHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FreeFourCaseHolder {
        return FreeFourCaseHolder(inflater.inflate(R.layout.item_freezone_base, parent, false))
    }

    inner class FreeFourCaseHolder(itemView: View) : IGCViewHolder<T>(itemView) {
        /**
         * Two spans, which the even/odd offsets in the decoration below rely on.
         */
        private val layoutManager = GridLayoutManager(itemView.context, 2)
        /**
         * One item binder per holder, so the showSubTitle set in onBind affects only this card's
         * nested grid.
         */
        private val itemViewBinder = FourCaseItemViewBinder()
        private val adapter: IGCMultiTypeAdapter = IGCMultiTypeAdapter().apply {
            register(FreeFourCaseItemBean::class.java, itemViewBinder)
        }

        override fun onBind(item: T) {
            // Any other FourCaseBean type keeps whatever flag the last bind left, starting from
            // false.
            if (item is FreeFourCaseBean) {
                itemViewBinder.showSubTitle = false
            } else if (item is HomeFourCaseBean) {
                itemViewBinder.showSubTitle = true
            }

            // Both flags at 0 hide the whole bar; otherwise the bar shows and each view shows only
            // for a flag of exactly 1, so showTitle 2 with showMore 0 gives a visible but empty
            // bar.
            if (item.homeModuleItemBean.showTitle == 0 && item.homeModuleItemBean.showMore == 0) {
                itemView.findViewById<View>(R.id.itemTitleLay).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.itemTitleLay).visibility = View.VISIBLE
                val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
                val tvMore = itemView.findViewById<TextView>(R.id.tvMore)
                if (item.homeModuleItemBean.showTitle != 1) {
                    tvTitle.visibility = View.GONE
                } else {
                    tvTitle.text = item.homeModuleItemBean.title
                    tvTitle.visibility = View.VISIBLE
                }
                if (item.homeModuleItemBean.showMore != 1) {
                    tvMore.visibility = View.GONE
                } else {
                    tvMore.visibility = View.VISIBLE
                    tvMore.text = item.homeModuleItemBean.moreName
                    // The listener is replaced on every bind, so it always opens the linkUrl of
                    // the item currently bound.
                    tvMore.setDebouncedClick {
                        RouterHelper.openUrl(itemView.context, item.homeModuleItemBean.linkUrl)
                    }
                }
            }
            val products = item.products
            // With null products the nested list keeps the adapter and items from the previous
            // bind of this holder.
            if (products != null) {
                // itemView.itemView is the view with id itemView in item_freezone_base, reached
                // through the synthetic import.
                itemView.itemView.layoutManager = layoutManager
                itemView.itemView.adapter = adapter
                // Drops the decoration added by the previous bind of this recycled holder, so
                // offsets are not added twice.
                if (itemView.itemView.itemDecorationCount == 1) {
                    itemView.itemView.removeItemDecorationAt(0)
                }
                // Two-column spacing: even positions sit on the left, odd ones on the right
                itemView.itemView.addItemDecoration(object : RecyclerView.ItemDecoration() {

                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        if (parent.getChildAdapterPosition(view) % 2 == 0) {
                            // The negative top pulls each cell up by 4dp; the inner gap is 7dp
                            // plus 7dp, so position 3 gets 7dp left and 20dp right against the
                            // outer edge.
                            outRect.top = (-4).getDp()
                            outRect.left = 20.getDp()
                            outRect.right = 7.getDp()
                            outRect.bottom = 20.getDp()
                        } else {
                            outRect.top = (-4).getDp()
                            outRect.left = 7.getDp()
                            outRect.right = 20.getDp()
                            outRect.bottom = 20.getDp()
                        }
                    }
                })
                // The whole list is replaced, so every cell is redrawn rather than only the
                // changed ones.
                adapter.items = products
                adapter.notifyDataSetChanged()
            }
        }
    }
}
