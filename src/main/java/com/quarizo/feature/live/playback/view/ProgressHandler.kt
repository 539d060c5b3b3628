/*
 * Feeds each playback position tick into both the bottom bar and the activity's playBackVM. invoke
 * forwards the position to onProgressChanged, which looks up the player view in the activity on
 * every call to read its total duration.
 */
package com.quarizo.feature.live.playback.view

import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.playbackplayer.PlayBackPlayerView
import com.quarizo.feature.live.component.progressplayback.PlayBackBottom

class ProgressHandler internal constructor(private val bottom: PlayBackBottom,
                                           private val act: PlayBackAct) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        onProgressChanged(p1)
    }

    fun onProgressChanged(integer: Int) {
        // Duration is re-read and set on each tick rather than stored, so the bar has the player's
        // current total before the position is applied.
        bottom.setDuration(act.findViewById<PlayBackPlayerView>(R.id.playBackVideoView).getTotalDuration())
        bottom.setCurrentPosition(integer)
        // The view model gets the same position with a fresh total-duration read, e.g. position
        // 30000 with total 120000.
        act.playBackVM
                .updateProgress(integer, act.findViewById<PlayBackPlayerView>(R.id.playBackVideoView).getTotalDuration())
    }
}
