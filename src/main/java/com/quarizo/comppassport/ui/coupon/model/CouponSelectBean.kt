/*
 * The select endpoint's reply: rule text, a paged coupon list and the product ids that may use
 * coupons. Any part may be null.
 */
package com.quarizo.comppassport.ui.coupon.model

import com.quarizo.libbase.BaseBean
import com.quarizo.libbase.net.PagedResult
import io.realm.internal.Keep

@Keep
data class CouponSelectBean(
    val useRule: String?,
    val discountCoupons: PagedResult<CouponBean>?,
    val canUseCouponProduct: List<String>?
) : BaseBean()
