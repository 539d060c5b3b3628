/*
 * Declares view_page_chapterdetail for ReporterDedaoAndSensor with one nullable argument; the
 * parameter named current_scene goes out under the roadmap_refer3 key, not current_scene.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName("view_page_chapterdetail")
@EventReporter(ReporterDedaoAndSensor::class)
interface BrowseChineseClassChapterDetail {

    fun report(@EventParam("roadmap_refer3") current_scene: String?)
}
