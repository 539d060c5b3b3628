/*
 * Plays one audio URL at a time through a single shared MediaPlayer and reports playback changes
 * to registered listeners. play() tells listeners that the previous URL stopped, replaces the
 * player with a fresh one, and prepares it asynchronously. The prepared callback then starts
 * playback and fires onReady, and completion fires onStop followed by onComplete. Every method
 * reads or changes the shared playing flag and currentUrl. Listeners report their Context, so a
 * closing screen can drop only its own listeners through release().
 */
package com.quarizo.exercises.widgets.audioplaybtn

import android.content.Context
import android.media.MediaPlayer
import com.orhanobut.logger.Logger

object AudioPlayerUtil {
    private var mediaPlayer = MediaPlayer()
    var currentUrl: String = ""
        private set
    var playing = false
    private val listeners = HashSet<IAudioPlayerListerner>()

    fun play(url: String) {
        try {
            // Listeners get onStop for the previous URL with preStopAudio true before currentUrl
            // is overwritten; on the first call that URL is the empty default.
            forEachListener { it.onStop(currentUrl, true) }
            currentUrl = url

            try {
                mediaPlayer.stop()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            // The old player is released and a new one is created, so each play starts from an
            // idle instance that accepts setDataSource.
            mediaPlayer.release()
            mediaPlayer = MediaPlayer()
            mediaPlayer.setDataSource(url)
            mediaPlayer.setOnErrorListener { _, what, extra ->
                Logger.e("   what--->$what    extra--->$extra")

                return@setOnErrorListener true
            }
            mediaPlayer.setOnPreparedListener {
                mediaPlayer.start()
                forEachListener {
                    playing = true
                    it.onReady(url)
                }
            }


            mediaPlayer.setOnCompletionListener {
                playing = false
                forEachListener {
                    it.onStop(currentUrl, false)
                    it.onComplete(url)
                }
            }

            // Replaces the logging error listener set above
            mediaPlayer.setOnErrorListener { _, _, _ ->
                playing = false
                // Returning false makes MediaPlayer go on to call the completion listener, which
                // clears playing and notifies listeners.
                return@setOnErrorListener false
            }


            mediaPlayer.isLooping = false
            // prepareAsync returns at once, and start runs later in the prepared callback.
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            playing = false
        }
    }

    fun stop() {
        try {
            forEachListener { it.onStop(currentUrl, false) }
            playing = false
            mediaPlayer.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    /** The shared player itself, for callers that reach it as AudioPlayerUtil.instance. */
    @JvmStatic
    val instance: AudioPlayerUtil
        get() = this

    fun isPlaying(): Boolean = playing

    /** The URL being played, or "" when nothing plays. */
    fun getCurrentPlayPath(): String = if (playing) currentUrl else ""

    fun stopPlay() = stop()

    fun pause() {
        try {
            // Pausing only happens while playing, so a second pause sends no extra onStop.
            if (playing) {
                mediaPlayer.pause()
                playing = false
                forEachListener { it.onStop(currentUrl, false) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** A screen going away: its listeners are dropped, and what plays is stopped. */
    fun release(context: Context) {
        removeListeners(context)
        // stop runs only while playing, so closing a screen with nothing playing sends no onStop.
        if (playing) stop()
    }

    fun addListener(listener: IAudioPlayerListerner) {

        if (!listeners.contains(listener))
            listeners.add(listener)

    }

    /**
     * 记得在onDestory中去掉监听
     */
    fun removeListener(listener: IAudioPlayerListerner) {
        listeners.removeAll { it == listener }
    }

    fun removeListeners(context: Context) {
        // filter copies the matches first, so removal does not change the set while it is being
        // iterated.
        listeners.filter { it.getRefContext() == context }
                .forEach { removeListener(it) }
    }

    fun forEachListener(block: (IAudioPlayerListerner) -> Unit) {
        listeners.forEach { block(it) }
    }

    interface IAudioPlayerListerner {
        fun onReady(url: String)
        fun onComplete(url: String)
        /**
         * preStopAudio is true only when a new play() cuts off the previous URL; stop, pause and
         * completion pass false.
         */
        fun onStop(url: String, preStopAudio: Boolean)
        //一个context对象可以对应多个IAudioPlayerListerner
        fun getRefContext(): Context
    }
}
