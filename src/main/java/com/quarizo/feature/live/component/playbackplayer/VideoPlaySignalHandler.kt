/*
 * Handler for a room signal that may hide the playback view, depending on the usePlayState flag
 * that VideoPauseSignalHandler clears. It then shows the player logo and initialises it from the
 * live instance. The incoming model is ignored, so every message of this type is handled the same
 * way.
 */
package com.quarizo.feature.live.component.playbackplayer

import android.view.View
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.feature.live.R
import com.quarizo.snddlive.IGCLive
import com.quarizo.snddlive.netservices.IGCLiveServices
import com.quarizo.snddlive.transform.RealSignalMessageModel

class VideoPlaySignalHandler(private val live: IGCLive, private val playerView: PlayBackPlayerView) : (RealSignalMessageModel<IGCLiveServices.LeaveRoomResponse>) -> Unit {
    override fun invoke(model: RealSignalMessageModel<IGCLiveServices.LeaveRoomResponse>) {
        // Hides the view only while usePlayState is set; the logo below is shown either way.
        if (playerView.usePlayState) {
            playerView.setVisibleInConstraintLayout(View.INVISIBLE)
        }
        playerView.findViewById<DDCoreImageView>(R.id.playerLogo).visibility = View.VISIBLE
        // Called after the logo is made visible, so initLiveLogo works on a view that is already
        // shown.
        playerView.initLiveLogo(live)
    }

}
