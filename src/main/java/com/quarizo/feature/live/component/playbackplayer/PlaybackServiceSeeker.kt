/*
 * Status callback that ties the playback service's position to the player passed in as player.
 * Only player and playbackService take part; playerView, videoData and params are stored but never
 * read.
 */
package com.quarizo.feature.live.component.playbackplayer

import android.widget.RelativeLayout
import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView
import com.quarizo.snddlive.model.video.VideoInfoModel
import com.quarizo.snddlive.services.LivePlaybackService

/**
 * player is the only source of the position; playbackService is nullable and may stay absent for
 * the whole life of this object.
 */
class PlaybackServiceSeeker(
        private val player: IGCVideoPlayerView ,
        private val playbackService: LivePlaybackService?,
        private val playerView: PlayBackPlayerView,
        private val videoData: VideoInfoModel,
        private val params: RelativeLayout.LayoutParams) : (IGCVideoPlayerView.IGCPlayStatus) -> Unit {
    /**
     * Runs on every status, not only PREPARED, and does nothing when playbackService is null.
     */
    override fun invoke(it: IGCVideoPlayerView.IGCPlayStatus) {
        // Hands the player's current position to the playback service on every status change
        playbackService?.seekTo(player.getCurrentPosition())

    }
}
