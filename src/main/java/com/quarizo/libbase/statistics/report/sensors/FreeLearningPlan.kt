/*
 * Declares the FreeLearningPlan event for ReporterDedaoAndSensor, describing a reading plan unit,
 * a book chapter and its free-learning state.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName("FreeLearningPlan")
@EventReporter(ReporterDedaoAndSensor::class)
interface FreeLearningPlan {
    /**
     * The ids and names here are non-null Strings, so callers must supply a value rather than
     * null; book_chapter_length and book_chapter_duration are Longs, free_learning_status is an
     * Int, and only bought may be null.
     */
    fun report(
        @EventParam(key = "readingplan_id")readingplan_id:String,
        @EventParam(key = "readingplan_name")readingplan_name:String,
        @EventParam(key = "unit_id")unit_id:String,
        @EventParam(key = "unit_name")unit_name:String,
        @EventParam(key = "book_id")book_id:String,
        @EventParam(key = "book_name")book_name:String,
        @EventParam(key = "book_chapter_id")book_chapter_id:String,
        @EventParam(key = "book_chapter_name")book_chapter_name:String,
        @EventParam(key = "book_chapter_length")book_chapter_length:Long,
        @EventParam(key = "book_chapter_duration")book_chapter_duration:Long,
        @EventParam(key = "free_learning_status")free_learning_status:Int,
        @EventParam(key = "bought") bought: Int?,
    )
}
