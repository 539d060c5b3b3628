/*
 * Play status callback for PlayerView that reacts to two statuses. On ERROR it remembers the URL
 * that failed, looks up a repository for the current video id and subscribes to it. Results go to
 * RefetchedVideoHandler and failures to VideoFetchErrorHandler, and the subscription is added to
 * the view's disposables. A null status matches neither branch and does nothing.
 */
package com.quarizo.feature.live.component.player

import android.widget.RelativeLayout
import com.quarizo.feature.live.utils.reporter.ReportPlayVideo
import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView
import com.quarizo.snddlive.model.video.VideoInfoModel
import com.quarizo.snddlive.util.subscribeData
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function1

/**
 * @description  播放状态回调:IGCVideoPlayerView.IGCPlayStatus
 */
class PlayStatusCallback(private val params: RelativeLayout.LayoutParams,
                             private val playerView: PlayerView,
                             private val videoData: VideoInfoModel
): Function1<IGCVideoPlayerView.IGCPlayStatus?, Unit>{

    override fun invoke(status: IGCVideoPlayerView.IGCPlayStatus?) {
        if (PatchProxy.proxy(arrayOf(status), this, changeQuickRedirect, false, 5253, arrayOf<Class<*>>(IGCVideoPlayerView.IGCPlayStatus::class.java), Void.TYPE).isSupported) {
            return
        }
        // Statuses other than STARTED and ERROR are ignored; STARTED is reported only once a
        // current video resource has been set.
        if (status == IGCVideoPlayerView.IGCPlayStatus.STARTED) {
            // Read once into a local so the null check and the report below use the same bean.
            val bean = playerView.currentVideoRes
            if (bean != null) {
                ReporterLiveLogBase.create(ReportPlayVideo::class.java).timeProcessSuccess(
                        "${bean.videoId}",
                        "${playerView.getPlayUrlByQuanlity(playerView.currentQuanlity, bean)}")
            }
        } else if (status == IGCVideoPlayerView.IGCPlayStatus.ERROR) {
            // The failing URL is recorded before the same video is fetched again, so later URL
            // choices can take it into account.
            playerView.mErrorVideoUrls.add(playerView.getCurrentPlayingUrl())
            // With no current resource there is no id to refetch, so the failed URL is recorded
            // and nothing else happens.
            val videoRes = playerView.currentVideoRes
            if (videoRes != null) {
                // getVideoId returns the repository for that id, or null, in which case no refetch
                // starts and the error ends here.
                val repository = playerView.getVideoId(videoRes.videoId)
                if (repository != null ) {
                    // On success the fetched resource replaces the current one and playback
                    // restarts from position 0; fetch failures show a toast and are logged.
                    val dispose = repository.subscribeData(RefetchedVideoHandler(playerView),
                            VideoFetchErrorHandler)
                    if (dispose != null) {
                        // The subscription is kept with the player's other disposables instead of
                        // being left untracked.
                        playerView.addDispose(dispose)
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
