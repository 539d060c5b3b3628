/*
 * Chooses the row binder for a coupon from its status value, for use by a multitype adapter as a
 * ClassLinker.
 */
package com.quarizo.comppassport.ui.coupon

import com.quarizo.comppassport.ui.coupon.model.CouponBean
import me.drakeet.multitype.ClassLinker
import me.drakeet.multitype.ItemViewBinder

object StatusClassLinker : ClassLinker<CouponBean> {

    override fun index(position: Int, data: CouponBean): Class<out ItemViewBinder<CouponBean, *>> {
        return linkClass(position, data)
    }

    fun linkClass(position: Int, data: CouponBean) : Class<out ItemViewBinder<CouponBean, *>> {
        // Status 0 gives UnusedCouponBinder, 1 gives UsedCouponBinder and 2 gives
        // InvalidCouponBinder; any other value, such as -1, falls back to UnusedCouponBinder, and
        // position is not used.
        return when(data.status){
            0 -> CouponAdapter.UnusedCouponBinder::class.java
            1 -> CouponAdapter.UsedCouponBinder::class.java
            2 -> CouponAdapter.InvalidCouponBinder::class.java
            else -> CouponAdapter.UnusedCouponBinder::class.java
        }
    }
}
