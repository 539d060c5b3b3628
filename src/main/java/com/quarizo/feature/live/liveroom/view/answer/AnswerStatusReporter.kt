/*
 * Used as a subscriber callback that sends each result pair's first and second strings to the
 * answer log's status post.
 */
package com.quarizo.feature.live.liveroom.view.answer

import com.quarizo.feature.live.utils.reporter.ReportAnswerLog
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase

internal object AnswerStatusReporter {
    fun reportAnswerStatus(result: Pair<String, String>) {
        ReporterLiveLogBase.create(ReportAnswerLog::class.java).postAnswerStatus("${result.first}", "${result.second}")
    }
}
