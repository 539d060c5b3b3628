/*
 * Shows the order header row by inflating a fixed layout; nothing from the model is written into
 * it.
 */
package com.quarizo.comppassport.ui.checkout.model

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.comppassport.R

import me.drakeet.multitype.ItemViewBinder

class OrderHeadViewBinder : ItemViewBinder<OrderHeaderModel, OrderHeadViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.igc_view_order_head, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Left empty because the header layout has no per-item content, so the OrderHeaderModel passed
     * in is ignored.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: OrderHeaderModel) {
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
