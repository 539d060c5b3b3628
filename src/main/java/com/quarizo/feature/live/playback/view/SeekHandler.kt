/*
 * Turns a requested position into a seek on the live SDK's playback service. onSeekRequested looks
 * up the service named play_back on the IGCLive instance, casts it to LivePlaybackService and
 * passes the position to setPlaybackPosition.
 */
package com.quarizo.feature.live.playback.view

import com.quarizo.snddlive.IGCLive
import com.quarizo.snddlive.services.LivePlaybackService

class SeekHandler internal constructor(private val live: IGCLive) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        onSeekRequested(p1)
    }

    fun onSeekRequested(integer: Int) {
        (live.getService("play_back") as LivePlaybackService)?.also { playback ->
            playback.setPlaybackPosition(integer)
        }
    }
}
