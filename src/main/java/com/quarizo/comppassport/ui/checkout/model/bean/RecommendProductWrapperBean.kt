/*
 * Wraps a list of recommendation entries. Two wrappers are equal exactly when their lists hold
 * equal elements in the same order, and the wrapper's hash is the list's hash.
 */
package com.quarizo.comppassport.ui.checkout.model.bean

import com.quarizo.libbase.BaseBean
import com.quarizo.models.course.RecommendWrapperBean

import io.realm.internal.Keep

@Keep
data class RecommendProductWrapperBean(
        val products: List<RecommendWrapperBean>
) : BaseBean() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecommendProductWrapperBean) return false

        return products == other.products
    }

    override fun hashCode(): Int {
        return products.hashCode()
    }

}
