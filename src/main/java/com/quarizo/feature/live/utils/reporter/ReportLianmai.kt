/*
 * Groups lianmai actions under one event name. Most methods take no arguments, so the action
 * string alone identifies each record. Only the two user callbacks attach a value, a userId.
 */
package com.quarizo.feature.live.utils.reporter

import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.alvavan.reporter.annotations.EventAction
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventName(name = "lianmai")
@EventReporter(clazz = ReporterLiveLogBase::class)
interface ReportLianmai {
    /**
     * 是否放行连麦
     */
    @EventAction(action = "turnOn")
    fun turnOn()
    /**
     * turnOff pairs with turnOn above and likewise carries no parameters.
     */
    @EventAction(action = "turnOff")
    fun turnOff()

    /**
     * 连麦请求
     */
    @EventAction(action = "requestLianmai")
    fun requestLianmai()

    @EventAction(action = "startLianmai")
    fun startLianmai()

    @EventAction(action = "endLianmai")
    fun endLianmai()

    @EventAction(action = "agreeLianmai")
    fun agreeLianmai()

    /**
     * The teacher camera actions record only that capture was opened or closed, not which user or
     * device was involved.
     */
    @EventAction(action = "teacherOpenCameraCapture")
    fun teacherOpenCameraCapture()

    @EventAction(action = "teacherCloseCameraCapture")
    fun teacherCloseCameraCapture()

    /**
     * 当连麦成功，用户到频道房间
     */
    @EventAction(action = "onUserJoined")
    fun onUserJoined(@EventParam(key = "userId") userId: String)

    /**
     * 某个连麦用户退出该频道/某个连麦用户退出加入频道
     */
    @EventAction(action = "onUserOffline")
    fun onUserOffline(@EventParam(key = "userId")userId: String)

}
