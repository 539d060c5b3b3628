/*
 * Declares the show_audio_complete event for ReporterDedaoAndSensor, with the product and chapter
 * names and ids as nullable strings.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "show_audio_complete")
@EventReporter(clazz = ReporterDedaoAndSensor::class)
interface ReportShowAudioComplete {
    /**
     * product_name comes before product_id, but chapter_id comes before chapter_name, so
     * positional calls must follow this mixed order.
     */
    fun report(
            @EventParam(key = "product_name") product_name: String?,
            @EventParam(key = "product_id") product_id: String?,
            @EventParam(key = "chapter_id") chapter_id: String?,
            @EventParam(key = "chapter_name") chapter_name: String?
    )
}
