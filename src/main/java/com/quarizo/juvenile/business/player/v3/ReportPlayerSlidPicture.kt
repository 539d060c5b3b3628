/*
 * Declares the picture-slide event on the player page. By default Audiopid and coursepid carry the
 * current audio's strAudioId and groupId, evaluated afresh on every report call.
 */
package com.quarizo.juvenile.business.player.v3

import com.quarizo.libbase.playengine.PlayerManager
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * 播放页音频图片滑动 （滑动音频的图片）
 */
@EventName(name = "sndd_player_slidpicture")
interface ReportPlayerSlidPicture {
    fun report(
            @EventParam(key = "Audiopid") audioPid: String? = PlayerManager.getInstance().currentAudio?.strAudioId,
            @EventParam(key = "coursepid") coursePid: String? = PlayerManager.getInstance().currentAudio?.groupId
    )
}
