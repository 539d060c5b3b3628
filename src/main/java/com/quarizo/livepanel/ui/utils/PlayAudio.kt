/*
 * Plays an asset sound once through a new MediaPlayer, gated on audio focus, and reports the
 * outcome through PlayListener. play() opens the asset descriptor, prepares synchronously,
 * requests STREAM_MUSIC focus, starts only if focus is granted, and then attaches the error and
 * completion handlers. On completion, focus is abandoned and the player is released. IOException
 * and IllegalStateException also release the player, but they call complete() rather than
 * onError().
 */
package com.quarizo.livepanel.ui.utils

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import java.io.IOException

object PlayAudio {

    fun play(autioName: String, context: Context?, listener: PlayListener?) {
        val player = MediaPlayer()
        try {
            // If the context or its assets are null, no data source is set before prepare() runs.
            context?.assets?.openFd(autioName)?.run {
                player.setDataSource(fileDescriptor, startOffset, length)
            }
            player.prepare()
            val am = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // 请求音频焦点
            val focusListener = AudioFocusListener(player)
            val result = am.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            // If focus is denied, the player is released at once and onError() is reported instead
            // of complete().
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                player.start()
            } else {
                player.release()
                listener?.onError()
            }

            player.setOnErrorListener(ErrorListener(listener))
            // The completion handler returns focus and releases the player, so each play() call
            // uses one player for one playback.
            player.setOnCompletionListener { mp ->
                CompletionListener(listener).onCompletion(mp)
                am.abandonAudioFocus(focusListener)
                mp.release()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            player.release()
            listener?.complete()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            player.release()
            listener?.complete()
        }
    }

    /**
     * Every handled focus change sets full volume on both channels. Losing focus does not pause or
     * stop playback.
     */
    class AudioFocusListener(private val player: MediaPlayer) : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS -> player.setVolume(1F, 1F)
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> player.setVolume(1F, 1F)
                // 获得焦点
                AudioManager.AUDIOFOCUS_GAIN -> player.setVolume(1F, 1F)
                else -> Unit
            }
        }

    }

    /**
     * 播放完成回调
     */
    class CompletionListener(private val listener: PlayListener?) : MediaPlayer.OnCompletionListener {
        override fun onCompletion(player: MediaPlayer) {
            listener?.complete()
        }

    }

    /**
     * 错误回调
     */
    class ErrorListener(private val listener: PlayListener?) : MediaPlayer.OnErrorListener {
        override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
            listener?.complete()
            // Returning false makes MediaPlayer also call the completion handler set in play(),
            // which abandons focus and releases the player.
            return false
        }

    }

    /**
     * 播放监听
     */
    interface PlayListener {
        fun complete()
        fun onError()
    }


}
