/*
 * Logs each network quality sample by sending the user id, with up and down quality converted to
 * strings, to the reporter. LiveStreamVM subscribes it to a feed throttled to one sample per ten
 * seconds.
 */
package com.quarizo.feature.live.liveroom.viewmodel.stream

import com.quarizo.feature.live.utils.reporter.ReportNetQuality
import com.quarizo.snddlive.model.stream.IGCLiveNetWorkQualityModel
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase

object NetQualityLogger : (IGCLiveNetWorkQualityModel) -> Unit {

    override fun invoke(t: IGCLiveNetWorkQualityModel) = report(t)

    private fun report(t: IGCLiveNetWorkQualityModel) {
        ReporterLiveLogBase.create(ReportNetQuality::class.java).onNetworkQuality(
            t.uId,
            t.upQuality.toString(),
            t.downQuanlity.toString());
    }
}
