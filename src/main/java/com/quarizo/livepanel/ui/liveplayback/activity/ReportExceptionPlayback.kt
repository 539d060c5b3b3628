/*
 * Declares a reporter event whose report arguments map to the code and message params, with
 * message defaulting to "error".
 */
package com.quarizo.livepanel.ui.liveplayback.activity

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

@EventName(name = "sndd_exception_play_back")
interface ReportExceptionPlayback {
    fun report(@EventParam(key = "code") code: Int, @EventParam(key = "message") message: String = "error")
}
