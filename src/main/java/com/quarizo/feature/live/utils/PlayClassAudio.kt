/*
 * Plays one asset audio clip at a time through a shared MediaPlayer that AudioFocusListener also
 * adjusts. play releases any earlier player, loads and synchronously prepares the asset, and
 * starts only if music focus is granted, otherwise calling onError; stop releases the player and
 * gives up focus. Playback results reach the PlayListener through ErrorListener and
 * CompletionListener.
 */
package com.quarizo.feature.live.utils

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioManager
import android.media.MediaPlayer
import java.io.IOException

object PlayClassAudio {
    /**
     * Visible within the module so AudioFocusListener can set its volume, while only this object
     * can replace it.
     */
    internal var mediaPlayer: MediaPlayer? = null
        private set

    private var audioManager: AudioManager? = null

    interface PlayListener {
        fun complete()
        fun onError()
    }

    fun play(autioName: String, context: Context?, listener: PlayListener?) {
        try {
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            val assetMnr = context?.assets
            val fd: AssetFileDescriptor? = assetMnr?.openFd(autioName)
            if (fd != null) mediaPlayer?.setDataSource(fd!!.fileDescriptor, fd!!.startOffset, fd!!.length)
            mediaPlayer?.prepare()

            val am = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager = am
            val result = am.requestAudioFocus(AudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mediaPlayer?.start()
            } else {
                listener?.onError()
            }
            mediaPlayer?.setOnErrorListener(ErrorListener(listener))
            mediaPlayer?.setOnCompletionListener(CompletionListener(listener))
        } catch (e: IOException) {
            e.printStackTrace()
            listener?.complete()
        }
    }

    fun stop() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        audioManager?.abandonAudioFocus(AudioFocusListener)
        audioManager = null
    }

}
