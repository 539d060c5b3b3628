/*
 * Binds one checkout order-info row. It shows the coupon discount text and the total paid amount,
 * and turns the coupon area into a link to the coupon-selection route. The binder keeps a sku type
 * and a callback for related product ids, both given by whoever builds it. The inner ViewHolder
 * reads them inside the click handler, so the callback runs on every click, not once at bind.
 */
package com.quarizo.comppassport.ui.checkout.viewbinder

import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.ViewClickHelper
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ui.checkout.model.bean.CheckoutOrderInfoBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libwidget.textview.IGCTextView
import android.os.Bundle

/**
 * <pre>
 *     desc: 订单信息
 * </pre>
 */

class CheckoutOrderInfoViewBinder(
    val skuType: String,
    val getRelationProductIds: () -> String?
) : IGCItemViewBinder<CheckoutOrderInfoBean, CheckoutOrderInfoViewBinder.ViewHolder>() {

    /**
     * attachToRoot is false because the list attaches the item view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CheckoutOrderInfoViewBinder.ViewHolder {
        val view = inflater.inflate(R.layout.item_checkout_price_info, parent, false)
        return ViewHolder(view)
    }


    /**
     * Declared inner so the click handler can reach the outer skuType and getRelationProductIds.
     */
    inner class ViewHolder(itemView: View) : IGCViewHolder<CheckoutOrderInfoBean>(itemView) {

        override fun onBind(item: CheckoutOrderInfoBean) {
            //清写优惠券金额
            val priceStr = item.discountCouponPrice
            // The colour depends on an exact text match with the 无可用 literal; any other value,
            // null included, gets the second colour resource.
            if (item.discountCouponPrice == "无可用") {
                itemView.findViewById<IGCTextView>(R.id.tvCouponPrice).setTextColor(ContextCompat.getColor(itemView.context, R.color.color_6D6D80))
            } else {
                itemView.findViewById<IGCTextView>(R.id.tvCouponPrice).setTextColor(ContextCompat.getColor(itemView.context, R.color.color_FF5E2E))
            }
            itemView.findViewById<IGCTextView>(R.id.tvCouponPrice).text = priceStr

            itemView.findViewById<IGCTextView>(R.id.tvPrice).text = item.totalPaidOut.toString()


            //优惠券点击事件
            ViewClickHelper.setOnClick(itemView.findViewById<View>(R.id.couponClickView), callback = {
                Bundle().apply {
                    putString("params_uuid", item.productId)
                    putString("params_type", skuType)
                    putString("recommendList", getRelationProductIds())
                    // params_1 is only put when a coupon code exists, so with no current coupon
                    // the key is absent from the bundle instead of holding null.
                    item.discountCouponCode?.let {
                        putString("params_1", it)
                    }
                    // The route opens with request code 1, the same on every click.
                    RouterHelper.routeWithRequestCode(itemView.context, "juvenile.dedao.passport", "/passport/couponselect", this, 1)
                }
            })
        }
    }
}
