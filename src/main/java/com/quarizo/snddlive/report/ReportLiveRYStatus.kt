/*
 * Declares connect and room-join events for the RongIM chat service, reported through
 * ReporterLiveLogBase under "live_room_status". Each success method has a failure twin that passes
 * its error message under the key "exception".
 */
package com.quarizo.snddlive.report

import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.alvavan.reporter.annotations.EventAction
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "live_room_status")
@EventReporter(clazz = ReporterLiveLogBase::class)
interface ReportLiveRYStatus {
    /**
     * 融云注册成功
     */
    @EventAction(action = "rongIMConnectSuccess")
    fun rongIMConnectSuccess()

    /**
     * 融云注册失败
     */
    @EventAction(action = "rongIMConnectFailed")
    fun rongIMConnectFailed(@EventParam(key = "exception") errorMessage: String)

    /**
     * 加入融云房间成功
     */
    @EventAction(action = "rongIMJoinSuccess")
    fun rongIMJoinSuccess()

    /**
     * 加入融云房间失败
     */
    @EventAction(action = "rongIMJoinFailed")
    fun rongIMJoinFailed(@EventParam(key = "exception") errorMessage: String)

}
