/*
 * Receives the outcome of loading live-room info: the schedule, or an error code and message.
 */
package com.quarizo.snddlive

import com.quarizo.snddlive.model.room.ScheduleInfoBean

interface InitCallBack {

    /**
     * 当直播间信息加载成功时将回调此方法
     */
    fun onSuccess(scheduleInfo: ScheduleInfoBean)

    /**
     * 当直播间信息加载失败时将回调此方法
     */
    fun onFailed(code: String,msg: String)
}
