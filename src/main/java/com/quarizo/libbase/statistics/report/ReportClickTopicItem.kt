/*
 * Declares the click_question_item event, sent through ReporterDedaoAndSensor, carrying product,
 * chapter and question fields.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "click_question_item")
@EventReporter(clazz = ReporterDedaoAndSensor::class)
interface ReportClickTopicItem {
    /**
     * Each parameter is nullable and sent under its own snake_case key; question_status is passed
     * as a string rather than a number.
     */
    fun report(
        @EventParam(key = "product_name") product_name: String?,
        @EventParam(key = "product_id") product_id: String?,
        @EventParam(key = "chapter_id") chapter_id: String?,
        @EventParam(key = "chapter_name") chapter_name: String?,
        @EventParam(key = "question_id") question_id: String?,
        @EventParam(key = "question_name") question_name: String?,
        @EventParam(key = "question_status") question_status: String?,
    )
}
