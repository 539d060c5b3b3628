/*
 * Playback chat entry with non-null defaults: time 0, empty groupId, and an empty Content whose
 * text starts null.
 */
package com.quarizo.snddlive.model.im

import android.support.annotation.Keep

/**
 * 回放历史消息的一条：time 为相对开课的秒数（与播放位置同为秒），content.content 为 IGCSendTextMessageModel 的 JSON
 */
@Keep
class IGCPlayBackTextMessageModel {
    var time: Int = 0
    var groupId: String = ""
    var content: Content = Content()

    @Keep
    class Content {
        var content: String? = null
    }
}
