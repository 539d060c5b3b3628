/*
 * Plays looping background music from an Android service that can be started or bound. A start
 * intent may carry a file path or a raw resource id. The path takes priority, then the id, and
 * with neither a default raw track plays. A player is created only while none exists, so later
 * starts leave the current track playing. Bound clients reach the service instance through
 * LocalBinder and can call releasePlayer, which onDestroy also calls.
 */
package com.quarizo.readplan.service

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder

import com.quarizo.readplan.R

class BackgroundMusicService : Service() {
    private var mediaPlayer: MediaPlayer? = null
    private var resPath: String? = null
    private var resId: Int = -1

    /**
     * Hands bound clients the running service itself, so they can call its methods directly within
     * the same process.
     */
    inner class LocalBinder : Binder() {
        fun getService(): BackgroundMusicService = this@BackgroundMusicService
    }

    override fun onBind(intent: Intent?): IBinder? {
       return LocalBinder()
    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        // Extras are read only for a non-null intent; a null intent leaves the player untouched.
        intent?.let {
            val path = intent.getStringExtra("KEY_INTENT_BACKGROUND_MUSIC_RES_PATH")
            val id = intent.getIntExtra("KEY_INTENT_BACKGROUND_MUSIC_RES_ID", -1)

            // Prevents stacking players: while one exists, a start with a different path or id is
            // ignored until releasePlayer clears the field.
            if (mediaPlayer == null) {
                if (path != null || id != -1) {
                    if (path != null) { // if passed resPath, first preference
                        resPath = path
                        // Prepared synchronously, so the listener runs as part of prepare() and
                        // begins looping playback.
                        mediaPlayer = MediaPlayer().apply {
                            setDataSource(path)
                            setOnPreparedListener(LoopOnPreparedListener(this))
                            prepare()
                        }
                    } else { // otherwise play the passed raw resource
                        resId = id
                        // create returns null when it fails, which leaves mediaPlayer null, so a
                        // later start tries again.
                        mediaPlayer = MediaPlayer.create(this, id)?.apply {
                            isLooping = true
                            start()
                        }
                    }
                } else { // When no Extra info passed to us, get a default bgm
                    mediaPlayer = MediaPlayer.create(this, R.raw.default_bgm)?.apply {
                        isLooping = true
                        start()
                    }
                }
            }
        }
    }

    /**
     * Clearing the field lets the next start build a fresh player, and a second call finds nothing
     * to stop.
     */
    fun releasePlayer() {
        mediaPlayer?.run {
            stop()
            release()
        }
        mediaPlayer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    class LoopOnPreparedListener(private val mediaPlayer: MediaPlayer) :
            MediaPlayer.OnPreparedListener {
        /**
         * Uses the player captured at construction rather than the callback argument to turn on
         * looping and start.
         */
        override fun onPrepared(player: MediaPlayer) {
            mediaPlayer.isLooping = true
            mediaPlayer.start()
        }
    }

    companion object
}
