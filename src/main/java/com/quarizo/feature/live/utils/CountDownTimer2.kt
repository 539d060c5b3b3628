package com.quarizo.feature.live.utils

/**
 * 保存播放位置和暂停状态
 */
object CountDownTimer2 {
    /** 播放位置 */
    var position: Long = 0

    var paused = false // 是否已暂停

    /** 重置位置和暂停状态 */
    fun reset() {
        // These values are shared by all callers until this reset runs.
        position = 0
        paused = false
    }
}
