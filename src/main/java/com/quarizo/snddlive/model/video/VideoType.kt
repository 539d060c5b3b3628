/*
 * Picks the playback mode: a plain video link or on-demand video.
 */
package com.quarizo.snddlive.model.video

import android.support.annotation.Keep

@Keep
enum class VideoType {
    /**
     * 播放普通视频链接
     */
    URL,

    /**
     * 点播视频
     */
    VOD
}
