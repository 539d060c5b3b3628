/*
 * Wraps the single order returned by the detail request. orderInfo may be null.
 */
package com.quarizo.comppassport.ui.order.model

import com.quarizo.libbase.BaseBean

import io.realm.internal.Keep

@Keep
data class OrderDetailBean(
        val orderInfo: OrderBean?
) : BaseBean()
