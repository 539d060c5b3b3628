/*
 * Shows one product line of an order using a code-built IGCOrderItemView. On bind it unpacks the
 * item's image, titles and prices, plus the constructor's mode flag (true by default), into the
 * view's render call.
 */
package com.quarizo.comppassport.ui.checkout.model

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.comppassport.widget.IGCOrderItemView

import me.drakeet.multitype.ItemViewBinder

/**
 * 订单里的产品详情
 */
class OrderItemViewBinder(private val mode: Boolean = true) : ItemViewBinder<OrderItemModel, OrderItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val igcOrderItemView = IGCOrderItemView(parent.context)
        // Sets full-width, wrap-content params because the view is created directly instead of
        // inflated from XML.
        igcOrderItemView.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(igcOrderItemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: OrderItemModel) {
        val itemView = holder.itemView
        if (itemView is IGCOrderItemView) {
            // toPlainString avoids exponent notation, so a price of 1E+1 renders as 10; a null
            // price passes null. mode is the same for every row this binder handles.
            itemView.render(item.imgUrl, item.title, item.subhead, item.discountPrice?.toPlainString(), item.realPrice?.toPlainString(),
                    item.haveDiscountPrice(), mode)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
