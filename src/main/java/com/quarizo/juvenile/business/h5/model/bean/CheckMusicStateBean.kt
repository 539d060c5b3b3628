/*
 * Gson-mapped holder of two strings, audioPid and isPlaying, each defaulting to empty when absent;
 * equality and hashing both cover exactly these two fields.
 */
package com.quarizo.juvenile.business.h5.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckMusicStateBean(
        @SerializedName("audioPid") var audioPid: String ="",
        @SerializedName("isPlaying") var isPlaying: String = "") {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other is CheckMusicStateBean) {
            // Both fields must match; a bean of any other class is never equal, even with the same
            // values.
            if (audioPid == other.audioPid &&
                    isPlaying == other.isPlaying) {
                return true
            }
        }
        return false
    }
    override fun hashCode(): Int {
        var result = audioPid.hashCode()
        // Weighting the first hash by 31 means swapping the two values usually gives a different
        // hash, while equal beans always hash alike.
        result = 31 * result + isPlaying.hashCode()
        return result
    }
}
