/*
 * Binds one OrderItemModel row of the order list: cover image, title, subtitle and pricing. A
 * discounted item shows its discount price as the main price, with the original price struck
 * through beside it. Any other item shows only its original price.
 */
package com.quarizo.comppassport.ui.order

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ui.checkout.model.OrderItemModel
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.libwidget.textview.IGCTextView

class OrderDetailViewBinder : IGCItemViewBinder<OrderItemModel, OrderDetailViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.passport_item_order_detail_childe, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : IGCViewHolder<OrderItemModel>(view) {

        override fun onBind(item: OrderItemModel) {
            itemView.findViewById<DDCoreImageView>(R.id.itemImage).setImageUrl(item.imgUrl)//封面
            itemView.findViewById<IGCTextView>(R.id.itemTitle).text = item.title//名称
            itemView.findViewById<IGCTextView>(R.id.itemSubTitle).text = item.subhead//次标题

            // Both branches set the visibility of itemRealPrice. So a recycled holder that showed
            // a struck-through price for a discounted item hides that price when it is bound to an
            // item without a discount.
            if(item.haveDiscountPrice()) {
                itemView.findViewById<IGCTextView>(R.id.itemPrice).text = item.discountPrice.toString()
                itemView.findViewById<IGCTextView>(R.id.itemRealPrice).visibility = View.VISIBLE
                // The original price gets a fixed currency literal here, while the activity
                // appends the order's unit.
                itemView.findViewById<IGCTextView>(R.id.itemRealPrice).text = "${item.realPrice}元"

                itemView.findViewById<IGCTextView>(R.id.itemRealPrice).run {
                    // This assignment replaces any existing paint flags with exactly
                    // strike-through plus anti-aliasing.
                    paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                }

            } else {
                itemView.findViewById<IGCTextView>(R.id.itemPrice).text = item.realPrice.toString()
                itemView.findViewById<IGCTextView>(R.id.itemRealPrice).visibility = View.GONE
            }
        }
    }

}
