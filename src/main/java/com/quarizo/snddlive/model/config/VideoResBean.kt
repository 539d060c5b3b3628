package com.quarizo.snddlive.model.config

import android.support.annotation.Keep

/**
 * 视频资源：一个视频的三档清晰度地址（assetExtendInfo 或房间回放 replay 中的 JSON）
 */
@Keep
data class VideoResBean(
    var videoId: String = "",
    var lowUrl: String = "",
    var midUrl: String = "",
    var highUrl: String = ""
)
