package com.quarizo.biz.event

/**公开课的预约事件*/
data class PublicClassReserveEvent(
    val courseId: String,
    val videoPid: String,
    /**是否预约*/
    val reserveState: String,
    /**预约人数*/
    val appointmentNum: String)
