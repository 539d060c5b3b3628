/*
 * Receives play status changes from the playback player and mirrors each one onto
 * PlayBackPlayerView: the latest status is kept in playerStatus and also emitted on
 * playStatusSource. Only playerView is used; the service, video data and layout params are held
 * but never read.
 */
package com.quarizo.feature.live.component.playbackplayer

import android.widget.RelativeLayout
import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView
import com.quarizo.snddlive.model.video.VideoInfoModel
import com.quarizo.snddlive.services.LivePlaybackService

class PlayStatusForwarder(private val playbackService: LivePlaybackService?,
                          private val playerView: PlayBackPlayerView,
                          private val videoData: VideoInfoModel,
                          private val params: RelativeLayout.LayoutParams) : (IGCVideoPlayerView.IGCPlayStatus) -> Unit {
    override fun invoke(it: IGCVideoPlayerView.IGCPlayStatus) {
        // The status is stored on the view before it is emitted, so subscribers reading
        // playerView.playerStatus see the same value they were handed.
        playerView.playerStatus = it
        playerView.playStatusSource.onNext(it)
    }
}
