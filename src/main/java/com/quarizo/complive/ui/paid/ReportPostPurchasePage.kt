/*
 * Declares a reporter event named by the interface annotation; report sends type, status and a
 * nullable course pid under their annotated keys.
 */
package com.quarizo.complive.ui.paid

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * 直播课_已购直播详情页浏览
 *     sndd-postpurchase-page
 */
@EventName("sndd_postpurchase_page")
interface ReportPostPurchasePage {
    fun report(
        @EventParam(key = "type")
        type : Int,

        @EventParam(key = "status")
        status : Int,

        @EventParam(key = "coursepid")
        coursePid : String?
    )
}
