/*
 * Handles a freshly fetched video resource after a playback error. The resource becomes the view's
 * current one, a new video model is created from it, and a start-play report is sent with its id
 * and the URL for the current quality. PlayStatusCallback creates one of these per refetch.
 */
package com.quarizo.feature.live.component.player

import com.quarizo.feature.live.utils.reporter.ReportPlayVideo
import com.quarizo.snddlive.model.config.VideoResBean
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function1

/**
 * Success handler for the refetch that follows a playback error.
 */
class RefetchedVideoHandler(private val playerView: PlayerView) : Function1<VideoResBean, Unit>{
    override fun invoke(bean: VideoResBean) {
        if (PatchProxy.proxy(arrayOf(bean), this, changeQuickRedirect, false, 5254, arrayOf<Class<*>>(VideoResBean::class.java), Void.TYPE).isSupported) {
            return
        }
        // Set before the model is built and the report is sent, because the report reads the
        // current quality from playerView.
        playerView.currentVideoRes = bean
        // Start position 0 means a retry after an error replays from the beginning.
        playerView.createVideoInfoModel(bean, 0)
        // The URL is looked up again for the report rather than taken from the model built above.
        ReporterLiveLogBase.create(ReportPlayVideo::class.java).startPlay(
                "${bean.videoId}",
                playerView.getPlayUrlByQuanlity(playerView.currentQuanlity, bean)
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
