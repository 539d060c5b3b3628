/*
 * Declares a parameterless reporting call for the listening-button event.
 */
package com.quarizo.course.viewmodel

import com.alvavan.reporter.annotations.EventName

/**
 * 课程购买页点击埋点
 */
@EventName(name = "sndd_PrePurchase_listening_btn")
interface ReportListeningBtn {

    fun report()
}
