package com.quarizo.snddlive.model.im

import android.support.annotation.Keep

/**
 * 聊天室文本消息的 JSON 内容：type 0 为聊天，1 为不展示的消息；role 1 老师、2 学生、3 助教
 */
@Keep
class IGCSendTextMessageModel() {
    var type: Int = 0
    /**
     * Defaults to 2, student, when the JSON has no role or the no-argument constructor is used.
     */
    var role: Int = 2
    var userName: String = ""
    var msg: String = ""
    var scheduleId: String = ""

    /**
     * 学生发送的消息：排期 id、角色（房间信息的 rold）和文本
     */
    constructor(scheduleId: String, role: Int, msg: String) : this() {
        this.scheduleId = scheduleId
        this.role = role
        this.msg = msg
    }
}
