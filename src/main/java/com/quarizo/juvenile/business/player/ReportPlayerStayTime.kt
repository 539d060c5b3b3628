/*
 * Declares the player stay-time event, which carries the stay time as a string along with the
 * audio and course IDs.
 */
package com.quarizo.juvenile.business.player

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

@EventName(name = "sndd_player_staytime")
interface ReportPlayerStayTime {
    fun report(
            @EventParam(key = "staytime") stayTime: String?,
            @EventParam(key = "Audiopid") audioPid: String?,
            @EventParam(key = "coursepid") coursePid: String?
    )
}
