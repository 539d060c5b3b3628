package com.quarizo.readplan.planHelper

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.quarizo.readplan.service.BackgroundMusicService

/**
 * The background music of the reading plan and its sound effects, one per process.
 *
 * The music runs in BackgroundMusicService: a music address when there is one (a downloaded or
 * served file), else the screen's bundled tune. Screens that play music call [play] when they show
 * and [stop] when they leave; screens shown over them that keep the music going register with
 * [bindLifecycle], so the music pauses while the app is in the background and comes back with them.
 */
class BgmPlayerHelper private constructor(context: Context) {

    /**
     * The application context, so the singleton never holds on to a screen; the given context is
     * used only when that is null.
     */
    private val appContext: Context = context.applicationContext ?: context

    /** The music asked for last (address or bundled tune), kept to resume it. */
    private var currentUrl: String? = null
    private var currentRes: Int = NO_RES

    /** True while the service plays currentUrl / currentRes. */
    var isPlaying: Boolean = false
        private set

    /** True while a bound screen's pause has silenced the music. */
    private var pausedByLifecycle = false

    private var soundEffectPlayer: SoundEffectPlayer? = null

    /**
     * Plays url (or, with no url, the bundled tune defaultRes) in a loop. The same music already
     * playing goes on undisturbed; other music replaces it.
     */
    fun play(context: Context, url: String?, defaultRes: Int) {
        val sameMusic = isPlaying && TextUtils.equals(url, currentUrl) && defaultRes == currentRes
        // An empty address is kept as null, so startService sends the bundled tune rather than an
        // empty path.
        currentUrl = if (TextUtils.isEmpty(url)) null else url
        currentRes = defaultRes
        // A direct play overrides a bound screen's pause, so that screen's resume will not start
        // the music a second time.
        pausedByLifecycle = false
        if (sameMusic) {
            return
        }
        // The running service is stopped first, so the next start carries only the new music's
        // extra.
        if (isPlaying) {
            stopService()
        }
        startService()
    }

    /** Stops the music; a later [play] starts it again. */
    fun stop() {
        // Cleared so a bound screen's resume does not bring back music that was stopped on
        // purpose.
        pausedByLifecycle = false
        if (isPlaying) {
            stopService()
        }
    }

    /**
     * Pauses the music while owner is paused and brings it back when owner resumes, if it was
     * playing when owner paused.
     */
    fun bindLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                // The flag is shared by every bound screen, so whichever one resumes first
                // restarts the music.
                if (pausedByLifecycle && !isPlaying) {
                    pausedByLifecycle = false
                    startService()
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                if (isPlaying) {
                    stopService()
                    pausedByLifecycle = true
                }
            }
        })
    }

    /** The effects player (right/wrong answers, tabs, guides), made on first use. */
    fun getSoundEffectPlayer(): SoundEffectPlayer? {
        // A RuntimeException leaves it null and the next call tries again, so callers must handle
        // null.
        if (soundEffectPlayer == null) {
            soundEffectPlayer = try {
                SoundEffectPlayer(appContext)
            } catch (e: RuntimeException) {
                e.printStackTrace()
                null
            }
        }
        return soundEffectPlayer
    }

    /** Stops the music and frees the effects; both come back on next use. */
    fun release() {
        stop()
        soundEffectPlayer?.release()
        soundEffectPlayer = null
    }

    private fun startService() {
        val intent = Intent(appContext, BackgroundMusicService::class.java)
        if (currentUrl != null) {
            intent.putExtra(KEY_RES_PATH, currentUrl)
        } else if (currentRes != NO_RES) {
            intent.putExtra(KEY_RES_ID, currentRes)
        }
        appContext.startService(intent)
        // Set as soon as the start is asked for, not when sound is heard.
        isPlaying = true
    }

    private fun stopService() {
        appContext.stopService(Intent(appContext, BackgroundMusicService::class.java))
        isPlaying = false
    }

    companion object {
        private const val NO_RES = -1

        /** The extras BackgroundMusicService reads: a music address, or a raw resource id. */
        private const val KEY_RES_PATH = "KEY_INTENT_BACKGROUND_MUSIC_RES_PATH"
        private const val KEY_RES_ID = "KEY_INTENT_BACKGROUND_MUSIC_RES_ID"

        @Volatile
        private var instance: BgmPlayerHelper? = null

        @JvmStatic
        fun getInstance(context: Context): BgmPlayerHelper {
            // The first caller's context wins; contexts passed later are ignored.
            return instance ?: synchronized(this) {
                instance ?: BgmPlayerHelper(context).also { instance = it }
            }
        }
    }
}
