/*
 * Declares the answer_question event actions as an interface with no body. Each method's
 * EventAction string and EventParam keys, with ReporterLiveLogBase named in EventReporter, are
 * what tie a call to a logged record.
 */
package com.quarizo.feature.live.utils.reporter

import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.alvavan.reporter.annotations.EventAction
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "answer_question")
@EventReporter(clazz = ReporterLiveLogBase::class)
interface ReportAnswerLog
{
    @EventAction(action = "getAnswerDataSuccess")
    fun getAnswerDataSuccess(@EventParam(key = "url") url:String)

    @EventAction(action = "getAnswerDataFail")
    fun getAnswerDataFail(@EventParam(key ="exception") exception: String)

    @EventAction(action = "startAnswer")
    fun startAnswer(@EventParam(key ="url") url: String)

    // postAnswerStatus is the only action here with two keys, extro and answerstatus. Both are
    // strings, so callers must format any status value themselves.
    @EventAction(action = "postAnswerStatus")
    fun postAnswerStatus(
        @EventParam(key ="extro") extro: String,
        @EventParam(key ="answerstatus") answerstatus: String
    )

    @EventAction(action = "endAnswer")
    fun endAnswer(@EventParam(key = "extro") extro: String)
}
