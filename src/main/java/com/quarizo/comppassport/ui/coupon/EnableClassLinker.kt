/*
 * Picks the list row binder for a coupon from its enable flag, for use by a multitype adapter as a
 * ClassLinker.
 */
package com.quarizo.comppassport.ui.coupon

import com.quarizo.comppassport.ui.coupon.model.CouponBean
import me.drakeet.multitype.ClassLinker
import me.drakeet.multitype.ItemViewBinder

object EnableClassLinker : ClassLinker<CouponBean> {

    override fun index(position: Int, data: CouponBean): Class<out ItemViewBinder<CouponBean, *>> {
        return linkClass(position, data)
    }

    fun linkClass(position: Int, data: CouponBean) : Class<out ItemViewBinder<CouponBean, *>> {
        // Enable 0 maps to UnavailableCouponBinder, while 1 and any other value, such as 5, map to
        // SelectableCouponBinder; position is ignored.
        return when (data.enable){
            0 -> CouponAdapter.UnavailableCouponBinder::class.java
            1 -> CouponAdapter.SelectableCouponBinder::class.java
            else -> CouponAdapter.SelectableCouponBinder::class.java
        }

    }
}
