/*
 * Plays short right- and wrong-answer sounds through a SoundPool that loads both clips at
 * construction. Loading is asynchronous, so the load-complete listener records finished sample ids
 * in loadedSounds. playSound polls that set before playing. Only one stream is tracked, and a new
 * sound stops the previous one. Nothing plays while PlayerManager reports isPlaying2, and release
 * frees the pool and cancels any pending poll.
 */
package com.quarizo.componentanswer.view

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.util.SparseIntArray
import com.quarizo.componentanswer.R
import com.quarizo.libbase.playengine.PlayerManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class SoundPlayer(context: Context) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val soundPool: SoundPool
    /**
     * Maps a raw resource id to the sample id returned by SoundPool.load. A resource never put
     * here reads back as 0.
     */
    private val soundIds = SparseIntArray()
    /**
     * Stream id of the last sound played, or -1 before any play. It is used to stop that sound
     * when the next one starts.
     */
    private var currentStreamId: Int = -1
    /**
     * The pending polling subscription from playSound. It is disposed when a new sound is
     * requested, once playback starts, or on release.
     */
    private var playTask: Disposable? = null

    private val loadedSounds = mutableSetOf<Int>()  // 用于跟踪加载的音频

    init {
        // 初始化 SoundPool
        soundPool = SoundPool(10, AudioManager.STREAM_MUSIC, 0)

        // 加载音频资源
        soundIds.put(R.raw.wrong, soundPool.load(context, R.raw.wrong, 1))
        soundIds.put(R.raw.right, soundPool.load(context, R.raw.right, 1))

        // 监听音频加载完成
        soundPool.setOnLoadCompleteListener { soundPool, sampleId, status ->
            if (PatchProxy.proxy(arrayOf<Any>(soundPool, sampleId, status), this, changeQuickRedirect, false, 2192, arrayOf<Class<*>>(SoundPool::class.java, Int::class.java, Int::class.java), Void.TYPE).isSupported)
                return@setOnLoadCompleteListener
            loadedSounds.add(sampleId)
        }
    }

    // 播放正确音效
    fun playRightSound() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2188, arrayOf<Class<*>>(), Void.TYPE).isSupported)
            return
        playSound(R.raw.right)
    }

    // 播放错误音效
    fun playWrongSound() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2189, arrayOf<Class<*>>(), Void.TYPE).isSupported)
            return
        playSound(R.raw.wrong)
    }

    // 播放音效的公共方法
    private fun playSound(soundResId: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(soundResId), this, changeQuickRedirect, false, 2190, arrayOf<Class<*>>(Int::class.java), Void.TYPE).isSupported)
            return
        if (!PlayerManager.getInstance().isPlaying2) {

            val soundId = soundIds[soundResId]
            // Disposing first cancels a poll still waiting on an earlier sound, so two quick
            // requests play only the newer one.
            playTask?.dispose()
            // 每 100 毫秒检查一次（最多 10 次），音频加载完成后播放
            playTask = Flowable.intervalRange(0L, 10L, 0L, 100L, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Long> {
                        // 检查音频是否已经加载
                        if (loadedSounds.contains(soundId)) {
                            // 如果有正在播放的音效，停止它
                            if (currentStreamId != -1) {
                                soundPool.stop(currentStreamId)
                            }

                            currentStreamId = soundPool.play(soundId, 1f, 1f, 1, 0, 1f)

                            // Stops the remaining ticks so the sound plays only once.
                            playTask?.dispose()
                            playTask = null
                        }
                    })
        }
    }

    // 释放资源时使用
    fun release() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2191, arrayOf<Class<*>>(), Void.TYPE).isSupported)
            return
        // autoPause pauses every active stream before release frees the pool.
        soundPool.autoPause()
        soundPool.release()

        playTask?.apply {
            if (!isDisposed) {
                dispose() // 断开任务连接
                playTask = null
            }
        }
    }
}
