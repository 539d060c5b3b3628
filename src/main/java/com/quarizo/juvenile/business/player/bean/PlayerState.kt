/*
 * Holds a playback state string plus started and paused flags, and reports resuming only when all
 * three agree.
 */
package com.quarizo.juvenile.business.player.bean

class PlayerState {//播放状态bean

    /**
     * 播放状态
     */
    var state: String = "other"

    var started: Boolean = false

    var paused: Boolean = false

    //状态为resume，已开始且未暂停
    fun isResuming(): Boolean {
        return state == "resume" && started && !paused
    }

    companion object
}
