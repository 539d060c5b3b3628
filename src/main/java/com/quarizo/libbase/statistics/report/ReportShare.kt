/*
 * Declares a share event for ReporterShare that has no @EventName, so the event name comes in as
 * the first argument under the key reporter_share_constant_share_event_name.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterShare
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventReporter(clazz = ReporterShare::class)
interface ReportShare {

    /**
     * The second argument, name, is keyed acti_name rather than name. All eleven values are
     * nullable strings, and positional calls must follow this exact order.
     */
    fun report(@EventParam(key = "reporter_share_constant_share_event_name") eventName: String?,
               @EventParam(key = "acti_name") name: String?,
               @EventParam(key = "share_or_cancle") share_or_cancle: String?,
               @EventParam(key = "channel") channel: String?,
               @EventParam(key = "share_page_type") share_page_type: String?,
               @EventParam(key = "title") title: String?,
               @EventParam(key = "id") id: String?,
               @EventParam(key = "log_id") log_id: String?,
               @EventParam(key = "source_from") source_from: String?,
               @EventParam(key = "event_type") event_type: String?,
               @EventParam(key = "hostAndPath") hostAndPath: String?
    )

}
