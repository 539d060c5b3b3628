/*
 * Immutable, kept-from-shrinking payload pairing a video id and source address with a volume
 * level.
 */
package com.quarizo.feature.live.liveroom.viewmodel

import android.support.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect

@Keep
data class SetVolumnModel(
        val videoId: Int,
        val videoSrc: String,//视频地址
        val volume: Float
) {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
