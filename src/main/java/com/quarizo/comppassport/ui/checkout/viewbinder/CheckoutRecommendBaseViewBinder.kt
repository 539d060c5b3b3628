/*
 * Shows a titled checkout block holding a nested list of recommended products, and reports which
 * of them are selected. Each view holder owns one MultiTypeAdapter that renders
 * RecommendWrapperBean rows through CheckoutRecommendViewBinder. When a row is toggled, that
 * binder calls back here. The holder then scans the adapter's current items and hands the selected
 * product ids to the callback given to this binder. Selection state lives on the item beans
 * themselves, so it lasts across rebinds only while the same bean objects are passed in.
 */
package com.quarizo.comppassport.ui.checkout.viewbinder

import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ui.checkout.model.bean.RecommendProductWrapperBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.models.course.RecommendWrapperBean
import com.quarizo.utils.getDp
import kotlinx.android.synthetic.main.item_checkout_recommend_sku_base.view.*

class CheckoutRecommendBaseViewBinder(
    val callback: (List<String>) -> Unit
) :
    IGCItemViewBinder<RecommendProductWrapperBean, CheckoutRecommendBaseViewBinder.CheckoutRecommendBaseViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): CheckoutRecommendBaseViewHolder {
        val view = inflater.inflate(R.layout.item_checkout_recommend_sku_base, parent, false)
        return CheckoutRecommendBaseViewHolder(view)
    }

    inner class CheckoutRecommendBaseViewHolder(itemView: View) :
        IGCViewHolder<RecommendProductWrapperBean>(itemView) {

        /**
         * Created once per holder and reused on every bind, so the nested list keeps one layout
         * manager instead of getting a new one each time.
         */
        private val layoutManager = LinearLayoutManager(itemView.context)
        private val adapter = MultiTypeAdapter().apply {
            register(RecommendWrapperBean::class.java,
                CheckoutRecommendViewBinder {
                    // collect the ids of all selected recommendations
                    val list = arrayListOf<String>()
                    // Reads the adapter's items when a row is clicked, not when the binder is
                    // registered, so it sees the list set by the latest onBind. Items that are not
                    // RecommendWrapperBean and null product ids are skipped. If nothing is
                    // selected, the callback still fires with an empty list.
                    val items = items
                    items.forEach {
                        if (it is RecommendWrapperBean) {
                            if (it.selected) {
                                it.data.productId?.let {
                                    list.add(it)
                                }
                            }
                        }
                    }
                    callback(list)
                })
        }

        override fun onBind(item: RecommendProductWrapperBean) {
            with(itemView) {
                itemTitleLay.visibility = View.VISIBLE
                tvTitle.text = "组合购买成功可获得优惠券"
                tvMore.visibility = View.GONE
                itemView.itemView.layoutManager = layoutManager
                itemView.itemView.adapter = adapter
                // Drops the decoration added by an earlier bind so offsets don't stack when the
                // holder is recycled; this happens only when exactly one decoration is present.
                if (itemView.itemView.itemDecorationCount == 1) {
                    itemView.itemView.removeItemDecorationAt(0)
                }
                itemView.itemView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // Every child gets 20dp on the left, right and bottom, and no top offset.
                        outRect.right = 20.getDp()
                        outRect.left = 20.getDp()
                        outRect.bottom = 20.getDp()
                    }
                })
                // Replaces the whole list on each bind. The child rows toggle these same bean
                // objects, and the id scan above reads them.
                adapter.items = item.products as MutableList<Any>
                adapter.notifyDataSetChanged()
            }
        }
    }
}
