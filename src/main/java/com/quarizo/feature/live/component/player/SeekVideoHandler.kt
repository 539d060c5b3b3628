/*
 * Applies a seek signal once its video resource has been fetched. The resource becomes current,
 * playTimed in the SeekToModel may be raised, a video model is created at the seek position, and a
 * start-play report is sent with the video id and the URL for the current quality.
 */
package com.quarizo.feature.live.component.player

import com.quarizo.feature.live.utils.reporter.ReportPlayVideo
import com.quarizo.snddlive.model.config.VideoResBean
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function1

class SeekVideoHandler(private val seekTo: SeekToModel,
                         private val playerView: PlayerView
) : Function1<VideoResBean, Unit>{

    override fun invoke(bean: VideoResBean) {
        if (PatchProxy.proxy(arrayOf(bean), this, changeQuickRedirect, false, 5262, arrayOf<Class<*>>(VideoResBean::class.java), Void.TYPE).isSupported) {
            return
        }
        playerView.currentVideoRes = bean
        // playTimed only moves forward: with seek 120 and playTimed 30 it becomes 120, while a
        // seek of 0 or 20 leaves it at 30.
        if (seekTo.seek > 0 && seekTo.seek > seekTo.playTimed) {
            // This writes into the SeekToModel object handed over by SeekSignalCallback, so the
            // raised value stays on that object.
            seekTo.playTimed = seekTo.seek
        }
        // The model starts at the signalled seek position, even when playTimed was not raised.
        playerView.createVideoInfoModel(bean, seekTo.seek)
        ReporterLiveLogBase.create(ReportPlayVideo::class.java).startPlay(
                "${bean.videoId}",
                playerView.getPlayUrlByQuanlity(playerView.currentQuanlity, bean))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
