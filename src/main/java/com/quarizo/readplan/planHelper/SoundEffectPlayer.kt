/*
 * Plays short UI sound effects from raw resources through one SoundPool, keyed by resource ID. The
 * constructor starts asynchronous loads and records each finished sample ID through the
 * load-complete listener. playSound maps a resource ID to its sample ID, polls that set until the
 * sample is ready, then stops the previous stream and plays the new one. Nothing plays while
 * PlayerManager reports playback, and release must be the last call because the pool is never
 * recreated.
 */
package com.quarizo.readplan.planHelper

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.util.SparseIntArray
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.readplan.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

class SoundEffectPlayer(context: Context) {
    private var soundPool: SoundPool
    /**
     * Maps each raw resource ID to the sample ID returned by SoundPool.load, and is filled once in
     * init.
     */
    private val soundIds: SparseIntArray
    private var playDisposable: Disposable? = null
    /**
     * Only the most recent stream is tracked, with -1 meaning none. Every play stops it first, so
     * this class plays at most one effect at a time.
     */
    private var currentStreamId = -1
    /**
     * This is filled from the load callback. It is declared before init, so it already exists when
     * the listener is registered there.
     */
    private val loadedSoundIds: MutableSet<Int> = LinkedHashSet()

    fun playSound(soundId: Int) {
        val playerManager = PlayerManager.getInstance()
        if (!playerManager.isPlaying) {
            // A resource not registered in init maps to 0, the SparseIntArray default.
            val sampleId = soundIds[soundId]
            // Polls every 100 ms, at most 10 times, until the sample has loaded, then plays it once
            playDisposable?.dispose()
            // Disposing the previous poll means only the latest request can play. The first tick
            // fires at once, so the last check comes at about 900 ms, and a sample still loading
            // then is never played.
            playDisposable = Observable.intervalRange(0L, 10L, 0L, 100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (loadedSoundIds.contains(sampleId)) {
                        if (currentStreamId != -1) {
                            soundPool.stop(currentStreamId)
                        }
                        currentStreamId =
                            soundPool.play(sampleId, 1f, 1f, 1, 0, 1f)
                        // When playSound runs on the main thread, playDisposable is assigned
                        // before any tick is delivered there. This call therefore disposes the
                        // poll that is currently running.
                        playDisposable?.dispose()
                        playDisposable = null
                    }
                })
        }
    }

    fun stopSound() {
        if (currentStreamId != -1) {
            soundPool.stop(currentStreamId)
        }
    }

    fun playRight() {
        playSound(R.raw.right)
    }

    fun playWrong() {
        playSound(R.raw.wrong)
    }

    fun playRightBgm() {
        playSound(R.raw.right_bgm)
    }

    fun playWrongBgm() {
        playSound(R.raw.wrong_bgm)
    }

    fun playGuideSound1() {
        playSound(R.raw.guide_sound1)
    }

    fun playGuideSound2() {
        playSound(R.raw.guide_sound2)
    }

    fun playGuideSound3() {
        playSound(R.raw.guide_sound3)
    }

    fun playGuideSound4() {
        playSound(R.raw.guide_sound4)
    }

    fun playSwitchTab() {
        playSound(R.raw.switch_tab)
    }

    fun playFragmentDown() {
        playSound(R.raw.fragment_down)
    }

    fun release() {
        // autoPause pauses every active stream before the pool's resources are freed.
        soundPool.autoPause()
        soundPool.release()
        if (playDisposable != null && !playDisposable!!.isDisposed) {
            playDisposable!!.dispose()
            playDisposable = null
        }
    }

    init {
        // Allows up to 10 simultaneous streams on the music audio stream.
        soundPool = SoundPool(10, AudioManager.STREAM_MUSIC, 0)
        soundPool.setOnLoadCompleteListener { soundPool, sampleId, status -> loadedSoundIds.add(sampleId) }
        soundIds = SparseIntArray()
        soundIds.put(R.raw.wrong, soundPool.load(context, R.raw.wrong, 1))
        soundIds.put(R.raw.right, soundPool.load(context, R.raw.right, 1))
        soundIds.put(R.raw.switch_tab, soundPool.load(context, R.raw.switch_tab, 1))
        soundIds.put(R.raw.right_bgm, soundPool.load(context, R.raw.right_bgm, 1))
        soundIds.put(R.raw.wrong_bgm, soundPool.load(context, R.raw.wrong_bgm, 1))
        soundIds.put(R.raw.guide_sound1, soundPool.load(context, R.raw.guide_sound1, 1))

        soundIds.put(R.raw.guide_sound2, soundPool.load(context, R.raw.guide_sound2, 1))
        soundIds.put(R.raw.guide_sound3, soundPool.load(context, R.raw.guide_sound3, 1))
        soundIds.put(R.raw.guide_sound4, soundPool.load(context, R.raw.guide_sound4, 1))
        soundIds.put(R.raw.task_msg, soundPool.load(context, R.raw.task_msg, 1))
        soundIds.put(R.raw.call, soundPool.load(context, R.raw.call, 1))
        soundIds.put(R.raw.fragment_down, soundPool.load(context, R.raw.fragment_down, 1))
        soundIds.put(R.raw.fragment_obtain, soundPool.load(context, R.raw.fragment_obtain, 1))
    }
}
