/*
 * Parcelable story entry pairing text content with a flag for who spoke it.
 */
package com.quarizo.readplan.model.bean

import android.os.Parcelable
import android.support.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class ReadPlanStoryBean(
    private val me: String?,
    val content: String?
) : Parcelable {
    /**
     * 是不是自己
     */
    fun isSelf(): Boolean {
        // Only the exact string "1" counts as self; null or any other value gives false.
        return "1" == me
    }
}
