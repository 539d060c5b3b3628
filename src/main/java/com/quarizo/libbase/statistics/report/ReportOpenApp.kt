/*
 * Declares the sndd_open_app_v2 event, whose only value is the required open type under key type.
 */
package com.quarizo.libbase.statistics.report

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

@EventName(name = "sndd_open_app_v2")
interface ReportOpenApp {
    /**
     * @param type app打开类型
     */
    fun report(@EventParam(key = "type") type: String)
}
