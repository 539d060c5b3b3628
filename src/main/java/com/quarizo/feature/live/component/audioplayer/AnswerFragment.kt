/*
 * Keeps a single shared AnswerFragment, reached through instance and created lazily under a
 * synchronized lock on first use. stop() clears the playing flag and stops the player; while
 * mediaPlayer is null it only resets the flag.
 */
package com.quarizo.feature.live.component.audioplayer

import android.media.MediaPlayer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.LazyThreadSafetyMode

class AnswerFragment {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5011, arrayOf(), AnswerFragment::class.java)
            if (result.isSupported) {
                result.result as AnswerFragment
            } else {
                AnswerFragment()
            }
        }
        val instance: AnswerFragment
            get() {
                // If PatchProxy reports support, its result is returned as the instance and
                // lazyInstance is not touched.
                val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5010, arrayOf(), AnswerFragment::class.java)
                return if (result.isSupported) {
                    result.result as AnswerFragment
                } else lazyInstance
            }
    }

    private var isPlaying = false
    private var audioUrl = ""
    private var mediaPlayer: MediaPlayer? = null
    fun stop() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5009, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        isPlaying = false
        mediaPlayer?.stop()
    }
}
