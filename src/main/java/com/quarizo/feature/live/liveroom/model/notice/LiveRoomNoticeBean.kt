/*
 * Carries a live-room notice: a numeric type, 0 by default, and its text.
 */
package com.quarizo.feature.live.liveroom.model.notice

/**
 * @description : 直播间公告Bean
</pre> *
 */
class LiveRoomNoticeBean {
    var type: Int = 0
    var cont: String = ""
}
