/*
 * Holds a live room's course and video identifiers, both empty by default.
 */
package com.quarizo.feature.live.liveroom.model.bjliveroom

import android.support.annotation.Keep

/**
 * <pre>
 * @description : 直播信息Bean
</pre> *
 */
@Keep
class BJLiveRoomBean {
    var coursePid: String = ""
    var videoPid: String = ""
}
