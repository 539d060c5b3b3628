/*
 * Binds one order line on the checkout page: cover image, title and price. The skuType given to
 * the binder is passed to every holder it creates. Only type "1" may show a discounted price
 * beside a struck-through full price.
 */
package com.quarizo.comppassport.ui.checkout.viewbinder

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ui.checkout.model.OrderItemModel
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import kotlinx.android.synthetic.main.item_checkout_order_info.view.*

class CheckoutSkuViewBinder(val skuType: String) : IGCItemViewBinder<OrderItemModel, CheckoutSkuViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_checkout_order_info, parent, false)
        return ViewHolder(view, skuType)
    }

    // A nested class, not an inner one, so it receives skuType through its constructor instead of
    // reading it from the binder.
    class ViewHolder(itemView: View, private val skuType: String) : IGCViewHolder<OrderItemModel>(itemView) {

        override fun onBind(item: OrderItemModel) {
            with(itemView) {
                ivImage.setImageUrl(item.imgUrl)
                tvTitle.text = item.title

                // sku type "1" may show a discounted price next to the struck-through full price
                if (skuType == "1") {
                    // A null discountPrice gives a null string here, which counts as empty, so
                    // realPrice is shown alone. For example, a discount of 89 and a real price of
                    // 99 show 89, with "99元" struck through in tvFullPrice.
                    if (item.discountPrice?.toString().isNullOrEmpty()) {
                        tvPrice.text = item.realPrice.toString()
                        tvFullPrice.visibility = View.GONE
                    } else {
                        tvPrice.text = item.discountPrice.toString()
                        tvFullPrice.text = "${item.realPrice}元"
                        // Assigns the flag instead of adding it, so any other paint flags on this
                        // view are cleared.
                        tvFullPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        tvFullPrice.visibility = View.VISIBLE
                    }
                } else {
                    // Every sku type other than "1" shows realPrice and hides the full price.
                    tvPrice.text = item.realPrice.toString()
                    tvFullPrice.visibility = View.GONE
                }
            }
        }
    }
}
