/*
 * Forwards MediaPlayer completion to the optional PlayListener's complete(), ignoring the player
 * argument.
 */
package com.quarizo.feature.live.utils

import android.media.MediaPlayer

internal class CompletionListener(private val listener: PlayClassAudio.PlayListener?) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        listener?.complete()
    }
}
