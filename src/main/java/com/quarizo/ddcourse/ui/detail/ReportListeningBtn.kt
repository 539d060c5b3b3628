/*
 * Declares an annotated report event whose report call takes no parameters.
 */
package com.quarizo.ddcourse.ui.detail

import com.alvavan.reporter.annotations.EventName

/**
 * 处于听想留下点击按钮
 */
@EventName(name = "sndd_PrePurchase_listening_btn")
interface ReportListeningBtn {
    fun report()
}
