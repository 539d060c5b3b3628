/*
 * Reports player errors through complete(); returning false marks them unhandled, so MediaPlayer
 * then also invokes its completion listener.
 */
package com.quarizo.feature.live.utils

import android.media.MediaPlayer

internal class ErrorListener(private val listener: PlayClassAudio.PlayListener?) : MediaPlayer.OnErrorListener {

    override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        listener?.complete()
        return false
    }
}
