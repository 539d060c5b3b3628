/*
 * Reacts to each player status in the live room. For COMPLETED it hides the player fragment's
 * video container and puts the room view model into small screen. Every status, COMPLETED
 * included, is then passed to the view model.
 */
package com.quarizo.feature.live.liveroom.view

import android.view.View
import android.widget.FrameLayout
import com.quarizo.feature.live.R
import com.quarizo.feature.live.liveroom.view.player.PlayerFragment
import com.quarizo.snddlive.IGCLive
import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView

class LiveRoomPlayStatusHandler(
        private val playerFragment: PlayerFragment,
        private val live: IGCLive,
        private val act: LiveRoomAct
) : Function1<IGCVideoPlayerView.IGCPlayStatus, Unit> {
    override fun invoke(p1: IGCVideoPlayerView.IGCPlayStatus) {
        onPlayStatus(p1)
    }

    /**
     * 状态变化
     *
     * @param status 播放状态
     */
    private fun onPlayStatus(status: IGCVideoPlayerView.IGCPlayStatus) {

        if (status == IGCVideoPlayerView.IGCPlayStatus.COMPLETED) {
            // requireView throws IllegalStateException when the fragment has no view, so a
            // COMPLETED status must not arrive before the view exists or after it is destroyed.
            val live_player_rl: FrameLayout = playerFragment.requireView().findViewById(R.id.rlPlayVideo)
            live_player_rl.visibility = View.GONE
            act.liveRoomVM.setSmallScreen()
        }
        // Runs after the completion handling, so the view model already has small screen set when
        // it sees COMPLETED.
        act.liveRoomVM.onPlayStatusChanged(status)
    }
}
