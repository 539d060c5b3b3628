/*
 * Reports stream stats to the network-quality reporter as remote audio transport stats, passing
 * the four values in order. LiveStreamVM feeds it throttled samples from observeStreamStats on the
 * main thread.
 */
package com.quarizo.feature.live.liveroom.viewmodel.stream

import com.quarizo.feature.live.utils.reporter.ReportNetQuality
import com.quarizo.snddlive.model.stream.Quadruple
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase

object MediaAudioStatsLogger : (Quadruple<Int ,Int, Int, Int>) -> Unit {

    override fun invoke(stats: Quadruple<Int, Int, Int, Int>) = report(stats)

    private fun report(stats: Quadruple<Int, Int, Int, Int>) {
        ReporterLiveLogBase.create(ReportNetQuality::class.java).remoteAudioTransportStats(
            stats.first,
            stats.second,
            stats.third,
            stats.fourth
        )
    }
}
