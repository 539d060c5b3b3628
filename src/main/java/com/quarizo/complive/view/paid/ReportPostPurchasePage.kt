/*
 * Declares the tracking event for the purchased live course detail page; report sends type, status
 * and coursepid.
 */
package com.quarizo.complive.view.paid

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * 已购直播课程详情页
 */

@EventName("sndd_postpurchase_page")
interface ReportPostPurchasePage {

    fun report(@EventParam(key = "type") type: Int, @EventParam(key = "status") status: Int,
               @EventParam(key = "coursepid") coursePid:String?)
}
