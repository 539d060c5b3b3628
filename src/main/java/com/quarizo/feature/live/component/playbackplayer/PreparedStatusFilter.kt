/*
 * RxJava predicate used to let only the PREPARED play status through a status stream; as an
 * object, one stateless instance can be shared.
 */
package com.quarizo.feature.live.component.playbackplayer

import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView
import io.reactivex.functions.Predicate

object PreparedStatusFilter : Predicate<IGCVideoPlayerView.IGCPlayStatus> {
    /**
     * True only for PREPARED, so a stream filtered by this passes on just that one status.
     */
    override fun test(status: IGCVideoPlayerView.IGCPlayStatus): Boolean {
        return status == IGCVideoPlayerView.IGCPlayStatus.PREPARED
    }
}
