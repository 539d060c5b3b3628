/*
 * Declares the view_audio_chapterlist event for ReporterDedaoAndSensor, recording which product's
 * chapter list was opened.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

/**
 * 点击打开音频章节列表统计
 */
@EventName(name = "view_audio_chapterlist")
@EventReporter(clazz = ReporterDedaoAndSensor::class)
interface ReportViewAudioChapterList {
    /**
     * audiolist_refer defaults to "2", so report("n", "1") records 2. An explicit null overrides
     * that default because the type is nullable.
     */
    fun report(
            @EventParam(key = "product_name") product_name: String?,
            @EventParam(key = "product_id") product_id: String?,
            @EventParam(key = "audiolist_refer") audiolist_refer: String? = "2"
    )
}
