/*
 * Holds an order's coupon price, colour and code together with the total to pay, kept as a
 * BigDecimal.
 */
package com.quarizo.comppassport.ui.checkout.model

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@Keep
data class OrderInfoModel(@SerializedName("discountCouponPrice") var discountCouponPrice: String?,
                          @SerializedName("totalPaidOut") var totalPaidOut: BigDecimal?,
                          @SerializedName("discountCouponColor") var discountCouponColor: String?,
                          @SerializedName("discountCouponCode") var discountCouponCode: String?,
                          var uuid:String?,
                          var type:String?,
                          val mode: Boolean
)
