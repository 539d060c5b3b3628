/*
 * Pairs a nullable ifBuy value with an audio info record that can be replaced.
 */
package com.quarizo.models.course

import android.support.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect

@Keep
data class CheckPurchased(val ifBuy: Int?, var audioBean: CourseAudioBean.AudioInfo) {
    companion object {
        /**
         * Java code sees this as a plain static field; it starts as null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
