package com.quarizo.snddlive.report

import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.alvavan.reporter.annotations.EventAction
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

/**
 * Declares Agora lifecycle events, reported through ReporterLiveLogBase under "live_room_status":
 * init, join and leave, their outcomes, and turning messages on or off. The action strings do not
 * always match the method names. For example, agoraJoinSuccess records "agoraSuccess" and
 * agoraJoinFail records "agoraFail", so log queries must use the action string. agoraJoin records
 * five string parameters describing the join.
 */
@EventName(name = "live_room_status")
@EventReporter(clazz = ReporterLiveLogBase::class)
interface ReportLiveSWStatus {

    /**
     * 声网初始化
     */
    @EventAction(action = "agoraInit")
    fun agoraInit(@EventParam(key = "agoraAppId") agoraAppId: String)

    /**
     * 声网初始化结束
     */
    @EventAction(action = "agoraInitSuccess")
    fun agoraInitSuccess()

    /**
     * 声网初始化错误
     */
    @EventAction(action = "agoraInitFail")
    fun agoraInitFail(@EventParam(key = "exception") exceptin: String)


    /**
     * 声网开启会话
     */
    @EventAction(action = "agoraJoin")
    fun agoraJoin(
            @EventParam(key = "token") token: String,
            @EventParam(key = "channelName") channelName: String,
            @EventParam(key = "optionInfo") optionInfo: String,
            @EventParam(key = "optionUid") optionUid: String,
            @EventParam(key = "role") role: String)

    /**
     * 声网断开连接
     */
    @EventAction(action = "agoraLeave")
    fun agoraLeave()

    /**
     * 连接成功调用
     */
    @EventAction(action = "agoraSuccess")
    fun agoraJoinSuccess()

    /**
     * 连接失败调用
     */
    @EventAction(action = "agoraFail")
    fun agoraJoinFail(@EventParam(key = "exception") exceptin: String)

    /**
     * 接收消息
     */
    @EventAction(action = "turnOnMessage")
    fun turnOnMessage()

    /**
     * 不接收消息
     */
    @EventAction(action = "turnOffMessage")
    fun turnOffMessage()

}
