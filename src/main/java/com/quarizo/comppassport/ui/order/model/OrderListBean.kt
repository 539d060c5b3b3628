/*
 * Wraps one page of orders from the list request. PageInfo carries the OrderBean entries.
 */
package com.quarizo.comppassport.ui.order.model

import com.quarizo.libbase.BaseBean
import com.quarizo.libbase.net.PageInfo

import io.realm.internal.Keep

@Keep
data class OrderListBean(
        val pageInfo: PageInfo<OrderBean>?
) : BaseBean()
