/*
 * Declares the player page event, which carries the audio and course IDs as nullable string
 * parameters.
 */
package com.quarizo.juvenile.business.player

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

@EventName(name = "sndd_player_page")
interface ReportPlayerPage {
    fun report(
            @EventParam(key = "Audiopid") audioPid: String?,
            @EventParam(key = "coursepid") coursePid: String?
    )
}
