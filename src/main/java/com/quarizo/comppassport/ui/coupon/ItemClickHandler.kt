/*
 * Handles a coupon row click by opening the coupon's redirection URL with the row's context, then
 * reporting the click.
 */
package com.quarizo.comppassport.ui.coupon

import android.view.View

import com.quarizo.biz.report.coupon
import com.quarizo.comppassport.ui.coupon.model.CouponBean
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.reporter.StatisticsReporter

class ItemClickHandler(private val holder: CouponAdapter.CouponViewHolder, private val item: CouponBean) : Function1<View, Unit>{
    override fun invoke(v: View) {
        RouterHelper.openUrl(holder.itemView.context, item.redirectionUrl)
        //bi
        if(item.title != null && item.discountCouponCode != null){
            StatisticsReporter.coupon().clickCoupon(item.title, item.discountCouponCode)
        }
    }

}
