/*
 * Keeps the playback bottom bar's play/pause state in step with the player after each reported
 * IGCPlayStatus. As a function type, an instance can be handed over as a callback. invoke forwards
 * to onStatusChanged, which reads the player view from the activity and, on PREPARED, asks the
 * activity to cache the video duration.
 */
package com.quarizo.feature.live.playback.view

import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.playbackplayer.PlayBackPlayerView
import com.quarizo.feature.live.component.progressplayback.PlayBackBottom
import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView.IGCPlayStatus

class PlayStatusHandler internal constructor(private val bottom: PlayBackBottom,
                                             private val act: PlayBackAct) : (IGCPlayStatus) -> Unit {
    override fun invoke(p1: IGCPlayStatus) {
        onStatusChanged(p1)
    }

    fun onStatusChanged(status: IGCPlayStatus) {
        // The playing flag is read from the player view itself rather than derived from the status
        // value, so every status, not just play or pause, refreshes the bar.
        bottom.setIsPlaying(act.findViewById<PlayBackPlayerView>(R.id.playBackVideoView).isPlaying())
        // Only PREPARED triggers duration caching; other statuses change nothing beyond the
        // playing flag.
        if (status === IGCPlayStatus.PREPARED) {
            act.cacheVideoDuration()
        }
    }
}
