/*
 * Declares the player fold-page event, which carries the audio and course IDs under the keys
 * Audiopid and coursepid.
 */
package com.quarizo.juvenile.business.player

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

@EventName(name = "sndd_player_foldpage")
interface ReportPlayerFoldPage {

    fun report(
            @EventParam(key = "Audiopid") audioPid: String?,
            @EventParam(key = "coursepid") coursePid: String?
    )
}
