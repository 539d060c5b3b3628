/*
 * Declares the event reported when the player progress bar is dragged; both parameters default to
 * the IDs of the current audio, or null when there is none.
 */
package com.quarizo.juvenile.business.player

import com.quarizo.libbase.playengine.PlayerManager
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

@EventName(name = "sndd_player_drag_progressbar")
interface ReportPlayerDragProgressbar {
    fun report(
            @EventParam(key = "Audiopid") audioPid: String? = PlayerManager.getInstance().getCurrentAudio()?.strAudioId,
            @EventParam(key = "coursepid") coursePid: String? = PlayerManager.getInstance().getCurrentAudio()?.groupId
    )
}
