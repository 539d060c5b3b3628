/*
 * Shows an order-info row whose view is an IGCOrderInfoView built in code rather than inflated.
 * Binding hands the whole OrderInfoModel to that view's render method.
 */
package com.quarizo.comppassport.ui.checkout.model

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.comppassport.widget.IGCOrderInfoView

import me.drakeet.multitype.ItemViewBinder

class OrderInfoViewBinder : ItemViewBinder<OrderInfoModel, OrderInfoViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val igcOrderInfoView = IGCOrderInfoView(parent.context)
        // A view built in code gets no layout params from a parent, so full width and content
        // height are set here.
        igcOrderInfoView.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(igcOrderInfoView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: OrderInfoModel) {
        val itemView = holder.itemView
        // Holders come only from onCreateViewHolder, which always builds an IGCOrderInfoView, so
        // this check only guards the cast.
        if (itemView is IGCOrderInfoView) {
            itemView.render(item)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
