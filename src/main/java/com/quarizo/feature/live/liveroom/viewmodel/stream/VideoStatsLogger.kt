/*
 * Reports stream stats as remote video transport stats, passing the four values in order. It
 * shares the stats feed with the audio logger but is subscribed separately with its own throttle.
 */
package com.quarizo.feature.live.liveroom.viewmodel.stream

import com.quarizo.feature.live.utils.reporter.ReportNetQuality
import com.quarizo.snddlive.model.stream.Quadruple
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase

object VideoStatsLogger: (Quadruple<Int, Int, Int, Int>) -> Unit {
    override fun invoke(stats: Quadruple<Int, Int, Int, Int>) = report(stats)

    private fun report(stats: Quadruple<Int, Int, Int, Int>) {
        ReporterLiveLogBase.create(ReportNetQuality::class.java).remoteVideoTransportStats(
            stats.first, stats.second, stats.third, stats.fourth
        )
    }
}
