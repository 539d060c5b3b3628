/*
 * Declares MQTT connect and subscribe events for the live room, reported through
 * ReporterLiveLogBase. Each method's annotation binds it to an action string. The failure methods
 * pass their message under the key "exception".
 */
package com.quarizo.snddlive.report

import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.alvavan.reporter.annotations.EventAction
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

/**
 * Shares the "live_room_status" event name with the RY and SW status interfaces, so only the
 * action string separates them.
 */
@EventName(name = "live_room_status")
@EventReporter(clazz = ReporterLiveLogBase::class)
interface ReportLiveALiMQTTStatus {
    /**
     * MQTT连接阿里信令服务成功
     */
    @EventAction(action = "ALiMQTTConnectSuccess")
    fun ALiMQTTConnectSuccess()

    /**
     * MQTT连接信令服务失败
     */
    @EventAction(action = "ALiMQTTConnectFailed")
    fun ALiMQTTConnectFailed(@EventParam(key = "exception") errorMessage: String)

    /**
     * MQTT订阅信令服务成功
     */
    @EventAction(action = "ALiMQTTSubscribeSuccess")
    fun ALiMQTTSubscribeSuccess()

    /**
     * MQTT订阅信令服务失败
     */
    @EventAction(action = "ALiMQTTSubscribeFailed")
    fun ALiMQTTSubscribeFailed(@EventParam(key = "exception") errorMessage: String)
}
