/*
 * Holds one coupon as returned by CouponService, with its amount, expiry, availability and link
 * fields. Only defaultSelected is mutable, and it records the selection locally.
 */
package com.quarizo.comppassport.ui.coupon.model

import com.quarizo.libbase.BaseBean
import io.realm.internal.Keep

@Keep
data class CouponBean(
    val discountCouponCode: String?,
    val title: String?,
    val explain: String?,
    val type: Int,
    val discount: String?,
    val unit: String?,
    val expiryDate: String?,
    val unavailableExplain: String?,
    val enable: Int?,
    var defaultSelected: Boolean,// 是否（默认）选择了该优惠券,本地缓存

    val condition: String?,
    val overdueFlag: Int?,// 0：在有效期内；1：已过期
    val status: Int,
    val productId: String,
    val productType: Int,
    val useDate: String?,// 使用时间
    val useUrl: String?,// 使用跳转链接
    val redirectionUrl: String?,// 使用跳转链接
) : BaseBean() {

    /**
     * Two code sets: 0, 1 and 2 mark unused, used and invalid, while 1 and 0 mark selectable and
     * not. The values overlap, so each is meaningful only for its own field.
     */
    companion object {

        /** 0未使用 **/
        const val TYPE_UNUSED = 0

        /** 1已使用 **/
        const val TYPE_USED = 1

        /** 2已失效 **/
        const val TYPE_INVALID = 2

        /**　1:可用 **/
        const val TYPE_SELECTABLE = 1

        /**　0:不可用 **/
        const val TYPE_UN_SELECTABLE = 0

    }
}
