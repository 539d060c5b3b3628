/*
 * Plays one asset audio clip at a time through a single shared MediaPlayer, guarded by the playing
 * flag. play releases any earlier player, loads the asset by file descriptor, prepares
 * synchronously and starts only if audio focus is granted. The completion and error listeners
 * clear the flag and notify the caller. Callers get complete on finish, on a player error or on a
 * load failure, and get onError only when focus is denied.
 */
package com.quarizo.libanswer.utils

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioManager
import android.media.MediaPlayer
import java.io.IOException

object PlayAudio {

    private var mediaPlayer: MediaPlayer? = null
    private var playing = false

    interface PlayListener {
        fun complete()
        fun onError()
    }

    internal class ErrorListener(private val listener: PlayListener?) :
        MediaPlayer.OnErrorListener {
        override fun onError(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
            listener?.complete()
            PlayAudio.playing = false
            // Returning false makes MediaPlayer also call the completion listener, so complete can
            // reach the caller twice.
            return false
        }
    }

    internal class CompletionListener(private val listener: PlayListener?) :
        MediaPlayer.OnCompletionListener {
        override fun onCompletion(mediaPlayer: MediaPlayer?) {
            PlayAudio.playing = false
            listener?.complete()
        }

    }

    internal object AudioFocusListener : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(i: Int) {
            when (i) {
                AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> mediaPlayer?.setVolume(
                    1.0f,
                    1.0f
                )
                AudioManager.AUDIOFOCUS_GAIN -> mediaPlayer?.setVolume(1.0f, 1.0f)
            }
        }

    }


    fun play(autioName: String, context: Context?, listener: PlayListener?) {
        try {
            // A call made while a clip is playing is dropped without notifying its listener.
            if (playing)
                return
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer();
            playing = true
            // With a null context no data source is set, so prepare throws IllegalStateException
            // and the catch reports complete.
            val fileDescriptor: AssetFileDescriptor? = context?.assets?.openFd(autioName)
            fileDescriptor?.let {
                mediaPlayer?.setDataSource(
                    it.fileDescriptor,
                    it.startOffset,
                    it.length
                )
            }
            mediaPlayer?.prepare()
            val audioManager =
                context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (audioManager.requestAudioFocus(
                    AudioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            ) {
                mediaPlayer?.start()
            } else {
                // When focus is denied, playing is cleared so later calls can play again.
                playing = false
                listener?.onError()
            }
            // Both listeners reset playing before or after notifying the same caller listener.
            mediaPlayer?.setOnErrorListener(ErrorListener(listener))
            mediaPlayer?.setOnCompletionListener(CompletionListener(listener))
        } catch (e: IOException) {
            e.printStackTrace()
            playing = false
            listener?.complete()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            playing = false
            listener?.complete()
        }

    }

}
