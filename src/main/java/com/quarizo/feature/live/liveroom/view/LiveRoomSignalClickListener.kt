/*
 * Handles signal taps from PPTFragment by asking the activity to show its live panel, passing true
 * every time.
 */
package com.quarizo.feature.live.liveroom.view

import com.quarizo.feature.live.liveroom.view.ppt.PPTFragment
import com.quarizo.snddlive.IGCLive

/**
 * ClickListener for signal click
 */
class LiveRoomSignalClickListener(private val live: IGCLive, private val act: LiveRoomAct) : PPTFragment.SignalTapClicklistener {
    /**
     * 对信号tap的消费，显示tab
     */
    override fun onSignalClick() {
        act.toggleLivePannel(true)
    }
}
