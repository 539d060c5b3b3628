/*
 * Posts an answer result pair to the answer log, passing the pair's first and second strings as
 * the two status arguments.
 */
package com.quarizo.feature.live.liveroom.view.answer

import com.quarizo.feature.live.utils.reporter.ReportAnswerLog
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase

internal object AnswerStatusForwarder {
    fun forwardAnswerStatus(result: Pair<String, String>) {
        ReporterLiveLogBase.create(ReportAnswerLog::class.java).postAnswerStatus("${result.first}", "${result.second}")
    }
}
