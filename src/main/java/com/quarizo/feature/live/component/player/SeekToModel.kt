/*
 * Data class holding a video id with play-time and seek integers; seek defaults to zero when
 * omitted.
 */
package com.quarizo.feature.live.component.player

import android.support.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect

@Keep
data class SeekToModel(
        var playTimed: Int,
        val seekMin: Int,
        val videoId: String,
        val seek: Int = 0
) {
    companion object {
        /**
         * JvmField exposes this as a plain static field on the class for Java callers, with no
         * getter.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
