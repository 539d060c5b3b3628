/*
 * Bundles a combined checkout: a mutable list of order items, optional recommendations, and the
 * order-info and payment beans. Equality and hashing pass to those parts' own equals and hashCode,
 * so comparison goes deep through the nested beans. Unlike its parts, it does not extend BaseBean.
 */
package com.quarizo.comppassport.ui.checkout.model.bean

import com.quarizo.comppassport.ui.checkout.model.OrderItemModel
import com.quarizo.models.course.RecommendWrapperBean

import io.realm.internal.Keep

@Keep
data class CombindedCheckoutBean(
        val skus: MutableList<OrderItemModel>,
        val recommendLists: List<RecommendWrapperBean>?,
        val checkoutOrderInfoBean: CheckoutOrderInfoBean,
        val checkoutPaymentBean: CheckoutPaymentBean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombindedCheckoutBean) return false

        // skus is mutable, and list equality compares elements in order, so adding or reordering
        // items changes both equality and the hash.
        if (skus != other.skus) return false
        if (recommendLists != other.recommendLists) return false
        if (checkoutOrderInfoBean != other.checkoutOrderInfoBean) return false
        return checkoutPaymentBean == other.checkoutPaymentBean
    }


    override fun hashCode(): Int {
        var result = skus.hashCode()
        result = 31 * result + (recommendLists?.hashCode() ?: 0)
        result = 31 * result + checkoutOrderInfoBean.hashCode()
        result = 31 * result + (checkoutPaymentBean.hashCode() ?: 0)
        return result
    }

}
