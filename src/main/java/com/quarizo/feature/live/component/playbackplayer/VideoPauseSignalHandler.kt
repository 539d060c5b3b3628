/*
 * Handler for a room signal that brings the playback view back. The view is made visible in its
 * ConstraintLayout, usePlayState is cleared, the player logo is shown and initLiveLogo is called
 * with the live instance. The signal model itself is not read, so any such message has the same
 * effect.
 */
package com.quarizo.feature.live.component.playbackplayer

import android.view.View
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.feature.live.R
import com.quarizo.snddlive.IGCLive
import com.quarizo.snddlive.netservices.IGCLiveServices
import com.quarizo.snddlive.transform.RealSignalMessageModel

class VideoPauseSignalHandler(private val live: IGCLive, private val playerView: PlayBackPlayerView) : (RealSignalMessageModel<IGCLiveServices.LeaveRoomResponse>) -> Unit {

    override fun invoke(model: RealSignalMessageModel<IGCLiveServices.LeaveRoomResponse>) {
        // Unlike the other leave-room handler, this always shows the view and turns usePlayState
        // off, so later leave events no longer hide it.
        playerView.setVisibleInConstraintLayout(View.VISIBLE)
        playerView.usePlayState = false
        playerView.findViewById<DDCoreImageView>(R.id.playerLogo).visibility = View.VISIBLE
        playerView.initLiveLogo(live)
    }

}
