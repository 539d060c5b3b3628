/*
 * A single shared audio focus listener that receives every focus change and leaves playback as it
 * is.
 */
package com.quarizo.feature.live.liveroom.view

import android.media.AudioManager

object LiveRoomAudioFocusListener : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        // 目前不对焦点做处理
    }
}
