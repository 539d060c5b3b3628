/*
 * Audio focus callback for PlayClassAudio: gain, loss and transient loss each set the shared
 * player to full volume, while other changes, or having no player, do nothing.
 */
package com.quarizo.feature.live.utils

import android.media.AudioManager

internal object AudioFocusListener : AudioManager.OnAudioFocusChangeListener {

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN ->
                PlayClassAudio.mediaPlayer?.setVolume(1f, 1f)

            AudioManager.AUDIOFOCUS_LOSS ->
                PlayClassAudio.mediaPlayer?.setVolume(1f, 1f)

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ->
                PlayClassAudio.mediaPlayer?.setVolume(1f, 1f)

        }
    }

}
