/*
 * Declares another annotated report event whose report call carries no parameters.
 */
package com.quarizo.ddcourse.ui.detail

import com.alvavan.reporter.annotations.EventName

/**
 * 处于听想留下立即购买按钮点击
 */
@EventName(name = "sndd_PrePurchase_purchase_btn")
interface ReportPurchaseBtn {
    fun report()
}
