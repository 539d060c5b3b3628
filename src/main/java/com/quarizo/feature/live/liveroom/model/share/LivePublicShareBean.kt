/*
 * Holds what a live-room share needs: video id, title, intro, cover image and link URL, all empty
 * by default.
 */
package com.quarizo.feature.live.liveroom.model.share

import android.support.annotation.Keep

/**
 * <pre>
 * @description : 直播间分享Bean
</pre> *
 */
@Keep
class LivePublicShareBean {
    var videoPid: String = ""
    var shareTitle: String = ""
    var shareIntro: String = ""
    var shareCover: String = ""
    var linkUrl: String = ""
}
