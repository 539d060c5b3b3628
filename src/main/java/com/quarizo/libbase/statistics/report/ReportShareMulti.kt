/*
 * Declares a multi-share event for ReporterShareMulti. As with ReportShare, there is no
 * @EventName, so the event name arrives as the first argument under
 * reporter_share_constant_share_event_name_multi.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterShareMulti
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventReporter(clazz = ReporterShareMulti::class)
interface ReportShareMulti {
    /**
     * Takes fourteen nullable strings, where type, log_type and event_type are three separate
     * keys. The order differs from ReportShare, since status and orientation come before channel,
     * so arguments cannot be copied across positionally.
     */
    fun report(
            @EventParam(key = "reporter_share_constant_share_event_name_multi") eventName: String?,
            @EventParam(key = "status") status: String?,
            @EventParam(key = "orientation") orientation: String?,
            @EventParam(key = "id") id: String?,
            @EventParam(key = "log_id") log_id: String?,
            @EventParam(key = "type") type: String?,
            @EventParam(key = "channel") channel: String?,
            @EventParam(key = "share_or_cancle") share_or_cancle: String?,
            @EventParam(key = "share_page_type") share_page_type: String?,
            @EventParam(key = "title") title: String?,
            @EventParam(key = "source_from") source_from: String?,
            @EventParam(key = "hostAndPath") hostAndPath: String?,
            @EventParam(key = "log_type") log_type: String?,
            @EventParam(key = "event_type") event_type: String?
    )
}
