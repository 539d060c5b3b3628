/*
 * Declares an annotated report event with four keyed parameters; the interface itself holds no
 * logic.
 */
package com.quarizo.ddcourse.ui.detail

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * 处于听想留下时状态
 */
@EventName(name = "sndd_postpurchase_page")
interface ReportPostPurchasePage {
    /**
     * Status is a String here, and both coursePid and id accept null.
     */
    fun report(
            @EventParam(key = "type") type: Int,
            @EventParam(key = "status") status: String,
            @EventParam(key = "coursepid") coursePid: String?,
            @EventParam(key = "id") id: String?
    )
}
