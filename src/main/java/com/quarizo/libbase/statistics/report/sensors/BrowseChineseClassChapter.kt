/*
 * Declares the view_page_chapterlist event: the annotations bind its name, ReporterDedaoAndSensor
 * as reporter, and the roadmap_refer2 key for the nullable source argument.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName("view_page_chapterlist")
@EventReporter(ReporterDedaoAndSensor::class)
interface BrowseChineseClassChapter {

    fun report(@EventParam("roadmap_refer2") roadSource: String?)
}
