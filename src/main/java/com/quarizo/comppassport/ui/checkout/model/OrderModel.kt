/*
 * Holds a checkout order summary read by Gson: the OrderItemModel product list, coupon and balance
 * figures, and the product ids a coupon applies to. Totals are BigDecimal, while coupon prices
 * arrive as strings.
 */
package com.quarizo.comppassport.ui.checkout.model

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@Keep
data class OrderModel(
        @SerializedName("products")
        var products: List<OrderItemModel>?,
        @SerializedName("discountCouponPrice")
        var discountCouponPrice: String?,
        @SerializedName("couponPrice")
        var couponPrice: String?,
        @SerializedName("totalPaidOut")
        var totalPaidOut: BigDecimal?,
        @SerializedName("accountBalance")
        var accountBalance: BigDecimal?,
        @SerializedName("accountBalanceText")
        var accountBalanceText: String?,
        @SerializedName("unit")
        var unit: String?,
        @SerializedName("discountCouponColor")
        var discountCouponColor: String?,
        @SerializedName("discountCouponCode")
        var discountCouponCode: String?,
        @SerializedName("canUseCouponProduct")
        var canUseCouponProduct: List<String>?,
        @SerializedName("couponCopy")
        var couponCopy: String?
)
