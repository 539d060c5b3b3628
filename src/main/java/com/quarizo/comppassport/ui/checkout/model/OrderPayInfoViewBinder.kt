/*
 * Shows the payment-summary row with a code-built IGCOrderPayInfoView, delegating all field
 * filling to its render method with the whole OrderPayInfoModel.
 */
package com.quarizo.comppassport.ui.checkout.model

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.comppassport.widget.IGCOrderPayInfoView

import me.drakeet.multitype.ItemViewBinder

class OrderPayInfoViewBinder : ItemViewBinder<OrderPayInfoModel, OrderPayInfoViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val igcOrderPayInfoView = IGCOrderPayInfoView(parent.context)
        // Set by hand since the view is created directly, making the row match the list width and
        // wrap its height.
        igcOrderPayInfoView.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(igcOrderPayInfoView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: OrderPayInfoModel) {
        val itemView = holder.itemView
        // Always true for holders made by this binder, so render runs on every bind.
        if (itemView is IGCOrderPayInfoView) {
            itemView.render(item)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
