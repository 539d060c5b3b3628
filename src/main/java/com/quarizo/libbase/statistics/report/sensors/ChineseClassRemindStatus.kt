/*
 * Declares the click_card_button event for ReporterDedaoAndSensor, carrying a button status plus a
 * chapter id and name under card_-prefixed keys.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName("click_card_button")
@EventReporter(ReporterDedaoAndSensor::class)
interface ChineseClassRemindStatus {

    /**
     * All three arguments are nullable, and each key is fixed by its EventParam value rather than
     * by the Kotlin parameter name.
     */
    fun report(
        @EventParam("card_btn_status") buttonStatus: String?,
        @EventParam("card_chapter_id") chapterId: String?,
        @EventParam("card_chapter_name") chapterName: String?,
    )
}
