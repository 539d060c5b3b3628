/*
 * Declares live_room_status actions for entering and exiting the room and for the app moving
 * between foreground and background. Only enterRoomFail carries a value, the exception text under
 * the key exception.
 */
package com.quarizo.feature.live.utils.reporter

import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.alvavan.reporter.annotations.EventAction
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "live_room_status")
@EventReporter(clazz = ReporterLiveLogBase::class)
interface ReportLiveStatus {
    /**
     * enterBackground and enterForeground take no arguments, so a record shows only that the
     * transition happened.
     */
    @EventAction(action = "enterBackground")
    fun enterBackground()
    @EventAction(action = "enterForeground")
    fun enterForeground()
    @EventAction(action = "enterRoom")
    fun enterRoom()
    @EventAction(action = "enterRoomSuccess")
    fun enterRoomSuccess()
    @EventAction(action = "exitRoom")
    fun exitRoom()

    @EventAction(action = "enterRoomFail")
    fun enterRoomFail(@EventParam(key = "exception") exception: String)

}
