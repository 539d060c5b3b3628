/*
 * Declares the player-page stay-time event. staytime is empty unless passed, and Audiopid and
 * coursepid default to the current audio's strAudioId and groupId, read from PlayerManager per
 * call.
 */
package com.quarizo.juvenile.business.player.v3

import com.quarizo.libbase.playengine.PlayerManager
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * 播放页 -- 停留
 */
@EventName(name = "sndd_player_staytime")
interface ReportPlayerStayTime {
    fun report(
            @EventParam(key = "staytime") stayTime:String? = "",
            @EventParam(key = "Audiopid") audioPid:String? = PlayerManager.getInstance().currentAudio?.strAudioId ,
            @EventParam(key = "coursepid") coursePid:String? = PlayerManager.getInstance().currentAudio?.groupId ,
    )
}
