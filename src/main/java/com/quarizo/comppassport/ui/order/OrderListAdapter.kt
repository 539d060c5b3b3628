/*
 * Shows a user's orders as cards. Each OrderBean card shows its unit, total paid and buy date
 * above a nested list of its products. Tapping the card or any product row opens the
 * "/passport/order" route with the order id under "params_uuid". The init block maps OrderBean
 * items to OrderItemViewBinder. Each card bind builds its own product adapter, whose
 * ProductItemViewBinder carries that card's order id.
 */
package com.quarizo.comppassport.ui.order

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.click
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ui.checkout.model.OrderItemModel
import com.quarizo.comppassport.ui.order.model.OrderBean
import com.quarizo.libbase.adapter.BaseMultiTypeAdapter
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper

import kotlinx.android.synthetic.main.passport_item_order.view.itemPrice
import kotlinx.android.synthetic.main.passport_item_order.view.itemRecycler
import kotlinx.android.synthetic.main.passport_item_order.view.itemTime
import kotlinx.android.synthetic.main.passport_item_order.view.itemUnit
import kotlinx.android.synthetic.main.passport_item_order_childe.view.itemImage
import kotlinx.android.synthetic.main.passport_item_order_childe.view.itemSubTitle
import kotlinx.android.synthetic.main.passport_item_order_childe.view.itemTitle

import me.drakeet.multitype.MultiTypeAdapter

class OrderListAdapter : BaseMultiTypeAdapter() {


    init {
        // Maps OrderBean items to the card binder. This adapter registers no other item type.
        register(OrderBean::class.java, OrderItemViewBinder())
    }

    class OrderItemViewBinder : IGCItemViewBinder<OrderBean, OrderItemViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): OrderItemViewHolder {
            val view = inflater.inflate(R.layout.passport_item_order, parent, false)
            return OrderItemViewHolder(view)
        }
    }

    class OrderItemViewHolder(view: View) : IGCViewHolder<OrderBean>(view) {
        override fun onBind(item: OrderBean) {
            itemView.itemUnit.text = item.unit
            // totalPaidOut is already a String?, so toString() turns a null value into the text
            // "null" rather than passing null through as unit and buyDate do.
            itemView.itemPrice.text = item.totalPaidOut.toString()
            itemView.itemTime.text = item.buyDate
            itemView.itemRecycler.apply {
                // products are laid out inside the order card, so the nested list does not scroll
                layoutManager = object : LinearLayoutManager(this@apply.context) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                // A new adapter and layout manager are built on every bind, so a recycled card
                // never keeps the previous order's products or order id.
                val adapter = MultiTypeAdapter()
                // The order id goes into the product binder so that product taps open the same
                // order as the card.
                adapter.register(OrderItemModel::class.java, ProductItemViewBinder(item.orderId))
                // When products is null, the new adapter keeps its initial items and the nested
                // list shows no rows.
                item.products?.let { adapter.items = it }
                adapter.notifyDataSetChanged()
                this.adapter = adapter
            }
            // Sets the card's tap handler. It uses the same route and bundle key as the product
            // tap.
            itemView.click {
                val bundle = Bundle()
                bundle.putString("params_uuid", item.orderId)
                RouterHelper.openRouteWithBundle(itemView.context, "juvenile.dedao.passport", "/passport/order", bundle)
            }
        }
    }

    /**
     * Typed on Any, but onBind casts each item to OrderItemModel, so only OrderItemModel items may
     * reach it. That is the one type registered with it above.
     */
    class ProductItemViewBinder(val orderId: String?) : IGCItemViewBinder<Any, ProductItemViewBinder.ProductItemViewHolder>() {


        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ProductItemViewHolder {
            return createViewHolder(inflater, parent)
        }

        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ProductItemViewHolder {
            val view = inflater.inflate(R.layout.passport_item_order_childe, parent, false)
            return ProductItemViewHolder(view)
        }

        /**
         * Declared inner so that bindProduct can read the enclosing binder's orderId.
         */
        inner class ProductItemViewHolder(view: View) : IGCViewHolder<Any>(view) {
            override fun onBind(t: Any) {
                bindProduct(t as OrderItemModel)
            }

            fun bindProduct(model: OrderItemModel) {
                itemView.itemImage.setImageUrl(model.imgUrl)
                itemView.itemTitle.text = model.title
                itemView.itemSubTitle.text = model.subhead

                itemView.click {
                    val bundle = Bundle()
                    // orderId may be null here, and it is put into the bundle as is.
                    bundle.putString("params_uuid", orderId)
                    RouterHelper.openRouteWithBundle(itemView.context, "juvenile.dedao.passport", "/passport/order", bundle)
                }
            }
        }
    }
}
