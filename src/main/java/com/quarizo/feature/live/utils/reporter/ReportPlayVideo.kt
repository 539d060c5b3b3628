/*
 * Declares actions for the video event. Most of them are keyed by videoId, several also carry a
 * url, and failure text goes under the exception key.
 */
package com.quarizo.feature.live.utils.reporter

import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.alvavan.reporter.annotations.EventAction
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "video")
@EventReporter(clazz = ReporterLiveLogBase::class)
interface ReportPlayVideo {
    @EventAction(action = "timeProcess")
    fun timeProcess(@EventParam(key = "videoId") videoId:String)

    @EventAction(action = "timeProcessSuccess")
    fun timeProcessSuccess(@EventParam(key = "videoId") videoId: String,@EventParam(key = "url") url: String)

    @EventAction(action = "startPlay")
    fun startPlay(@EventParam(key = "videoId") videoId: String,@EventParam(key = "url") url: String)

    /**
     * The third argument is named extro but is logged under the key exception.
     */
    @EventAction(action = "startPlayFail")
    fun startPlayFail(@EventParam(key = "videoId") videoId: String,@EventParam(key = "url") url: String,@EventParam(key = "exception") extro: String)

    @EventAction(action = "dragProcess")
    fun dragProcess(@EventParam(key = "videoId") videoId:String)

    /**
     * endPlay carries no videoId, only the exception key, so its records cannot be matched to a
     * video by that key.
     */
    @EventAction(action = "endPlay")
    fun endPlay(@EventParam(key = "exception") extro: String)


}
