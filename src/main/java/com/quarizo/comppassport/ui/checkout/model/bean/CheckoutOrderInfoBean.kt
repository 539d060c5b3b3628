/*
 * Holds the checkout order summary: product id, coupon price, code and color strings, and the paid
 * total. Equality and hashing cover all five fields, with a null field counting as zero in the
 * hash.
 */
package com.quarizo.comppassport.ui.checkout.model.bean

import com.quarizo.libbase.BaseBean

import io.realm.internal.Keep

import java.math.BigDecimal

@Keep
data class CheckoutOrderInfoBean(
        var productId: String?,

        val discountCouponPrice: String?,

        val totalPaidOut: BigDecimal?,

        val discountCouponCode: String?,

        val discountCouponColor: String?
) : BaseBean() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckoutOrderInfoBean) return false

        if (productId != other.productId) return false
        if (discountCouponPrice != other.discountCouponPrice) return false
        // BigDecimal equality also checks scale, so totals of 1.0 and 1.00 make the beans unequal.
        if (totalPaidOut != other.totalPaidOut) return false
        if (discountCouponCode != other.discountCouponCode) return false

        return discountCouponColor == other.discountCouponColor
    }

    override fun hashCode(): Int {
        // productId is a var that feeds the hash, so changing it while the bean is in a hash set
        // breaks lookup.
        var result = productId?.hashCode() ?: 0
        result = 31 * result + (discountCouponPrice?.hashCode() ?: 0)
        result = 31 * result + (totalPaidOut?.hashCode() ?: 0)
        result = 31 * result + (discountCouponCode?.hashCode() ?: 0)
        result = 31 * result + (discountCouponColor?.hashCode() ?: 0)
        return result
    }
}
