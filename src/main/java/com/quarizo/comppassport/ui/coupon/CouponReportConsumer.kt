/*
 * Takes a tab title as a one-argument function and reports it as a coupon page switch through
 * StatisticsReporter.
 */
package com.quarizo.comppassport.ui.coupon

import com.quarizo.biz.report.coupon
import com.quarizo.libbase.statistics.reporter.StatisticsReporter

object CouponReportConsumer : Function1<String, Unit>{
    override fun invoke(title: String) {
        reportCouponUse(title)
        //bi全埋点
    }

    private fun reportCouponUse(title : String){
        StatisticsReporter.coupon().switchCouponPage(title)
    }
}
