/*
 * Process-wide holder of the live room's playback position, paused flag and chat-forbidden flag.
 * reset clears the first two and release clears all three, so every caller reads the same values
 * in between.
 */
package com.quarizo.feature.live.utils

/**
 * 保存播放位置和暂停状态
 */
object LiveRoomState {
    /** 播放位置 */
    var position: Long = 0

    var paused = false // 是否已暂停

    /** 重置位置和暂停状态 */
    fun reset() {
        // These values are shared by all callers until this reset runs.
        position = 0
        paused = false
    }

    /**
     * Whether the user may not chat now (the room or the user is muted): the message input closes
     * at once while it is set.
     */
    var isChatForbidden = false
        private set

    fun setForbidden(forbidden: Boolean) {
        isChatForbidden = forbidden
    }

    /** Forgets the room's state when its chat view goes away. */
    fun release() {
        reset()
        isChatForbidden = false
    }
}
