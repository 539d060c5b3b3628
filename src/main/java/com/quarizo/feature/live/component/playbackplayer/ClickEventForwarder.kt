/*
 * Kotlin function object that takes click strings from the playback player and republishes them on
 * PlayBackPlayerView.clickEventSource, so click handling reaches whoever subscribes to that
 * stream.
 */
package com.quarizo.feature.live.component.playbackplayer

import android.widget.RelativeLayout
import com.quarizo.snddlive.model.video.VideoInfoModel
import com.quarizo.snddlive.services.LivePlaybackService

/**
 * Implements (String) -> Unit so it can be passed wherever a click callback lambda is expected.
 */
class ClickEventForwarder(private val playbackService: LivePlaybackService?,
                          private val playerView: PlayBackPlayerView,
                          private val videoData: VideoInfoModel,
                          private val params: RelativeLayout.LayoutParams
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Forwards each click string unchanged to clickEventSource; playbackService, videoData and
        // params are held but not used here.
        playerView.clickEventSource.onNext(it)

    }
}
