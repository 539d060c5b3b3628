/*
 * Sends a failed answer-data load to the answer log reporter as the throwable's string form,
 * normally its class name and message.
 */
package com.quarizo.feature.live.liveroom.view.answer

import com.quarizo.feature.live.utils.reporter.ReportAnswerLog
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase

internal object AnswerDataErrorReporter {
    fun reportAnswerDataFail(e: Throwable) {
        ReporterLiveLogBase.create(ReportAnswerLog::class.java).getAnswerDataFail(e.toString())
    }
}
