/*
 * Progress callback for the playback player that records each position on PlayBackPlayerView and
 * republishes it on positionSource. The service, video data and layout params passed in are stored
 * but unused.
 */
package com.quarizo.feature.live.component.playbackplayer

import android.widget.RelativeLayout
import com.quarizo.snddlive.model.video.VideoInfoModel
import com.quarizo.snddlive.services.LivePlaybackService

class PositionForwarder(private val playbackService: LivePlaybackService?,
                        private val playerView: PlayBackPlayerView,
                        private val videoData: VideoInfoModel,
                        private val params: RelativeLayout.LayoutParams
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // The position is saved before it is emitted, so a subscriber reading
        // playerView.currentPosition gets the value just pushed.
        playerView.currentPosition = it
        playerView.positionSource.onNext(it)
    }
}
