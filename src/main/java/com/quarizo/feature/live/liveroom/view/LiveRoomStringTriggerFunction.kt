/*
 * A callback for string triggers that ignores the string, null included, and asks the activity to
 * show its live panel each time.
 */
package com.quarizo.feature.live.liveroom.view

import com.quarizo.snddlive.IGCLive

class LiveRoomStringTriggerFunction(private val live: IGCLive, private val act: LiveRoomAct) : Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        onStringTrigger(p1)
    }

    /**
     * 点击触发
     */
    private fun onStringTrigger(it: String?) {
        act.toggleLivePannel(true)
    }
}
