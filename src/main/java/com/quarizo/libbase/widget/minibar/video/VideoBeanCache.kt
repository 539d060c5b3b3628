/*
 * Keeps the last shown video bean as JSON in a preference, so saving, clearing and reading all go
 * through that one string.
 */
package com.quarizo.libbase.widget.minibar.video

import com.quarizo.libbase.utils.PreferenceProperty

object VideoBeanCache {

    private var videoBeanJson: String by PreferenceProperty("video_mini_bar_sp", "video_mini_bar_json", "")

    fun saveBean(videoBean: VideoBean) {
        videoBeanJson = videoBean.toJson()
    }

    fun clear() {
        videoBeanJson = ""
    }

    fun getVideoBean(): VideoBean?{
        return VideoBean.fromJson(videoBeanJson)
    }
}
