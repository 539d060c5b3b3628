/*
 * Declares the sndd_openapp event, which carries no parameters at all.
 */
package com.quarizo.libbase.statistics.report

import com.alvavan.reporter.annotations.EventName

/**
 * app打开事件
 */
@EventName(name = "sndd_openapp")
interface ReportOpenAppOld {
    fun report()
}
