/*
 * A single shared instance satisfies AudioManager's focus-change listener interface, so audio
 * focus can be requested without any reaction to later focus changes.
 */
package com.quarizo.feature.live.playback.view

import android.media.AudioManager

object AudioFocusListener : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        // Focus changes are ignored.
    }
}
