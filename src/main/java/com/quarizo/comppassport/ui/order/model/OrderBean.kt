/*
 * Holds one order as returned by the order endpoints: its id, purchase date, amounts and pay type
 * as strings, plus its product lines. Every field is nullable.
 */
package com.quarizo.comppassport.ui.order.model

import com.quarizo.comppassport.ui.checkout.model.OrderItemModel
import com.quarizo.libbase.BaseBean

import io.realm.internal.Keep

@Keep
data class OrderBean(
        val orderId: String?,
        val buyDate: String?,
        val totalPaidOut: String?,
        val unit: String?,
        val realPrice: String?,
        val payType: String?,
        val discountCouponPrice: String?,
        val products: List<OrderItemModel>?
) : BaseBean()
