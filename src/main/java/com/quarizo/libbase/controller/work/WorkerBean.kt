package com.quarizo.libbase.controller.work

/**
 * 一个待安排的提醒任务: 属于哪个直播 (liveId), 在什么时间 (毫秒) 触发, 提醒的内容.
 */
data class WorkerBean(
    var liveId: String = "",
    var triggerTime: Long = 0L,
    var title: String? = null,
    var content: String? = null
)
