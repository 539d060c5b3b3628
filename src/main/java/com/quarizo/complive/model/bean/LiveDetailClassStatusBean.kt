/*
 * Carries the chapter and class ids with live and video status codes; equals, hashCode and
 * toString cover all four fields.
 */
package com.quarizo.complive.model.bean

import com.quarizo.libbase.BaseBean
import com.google.gson.annotations.SerializedName

import io.realm.internal.Keep

@Keep
data class LiveDetailClassStatusBean(
        @SerializedName("chapterId")
        var chapterId: String?,
        @SerializedName("classId")
        var classId: String?,
        @SerializedName("liveStatus")
        var liveStatus: Int?,
        @SerializedName("videoStatus")
        var videoStatus: Int?
) : BaseBean() {
    /**
     * Equal only when all four fields match, nulls matching nulls.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveDetailClassStatusBean) return false

        if (chapterId != other.chapterId) return false
        if (classId != other.classId) return false
        if (liveStatus != other.liveStatus) return false
        if (videoStatus != other.videoStatus) return false

        return true
    }

    /**
     * Folds the four fields with multiplier 31, a null adding 0. Example: only liveStatus = 2
     * gives 0, 0, 2, then 62.
     */
    override fun hashCode(): Int {
        var result = chapterId?.hashCode() ?: 0
        result = 31 * result + (classId?.hashCode() ?: 0)
        result = 31 * result + (liveStatus?.hashCode() ?: 0)
        result = 31 * result + (videoStatus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LiveDetailClassStatusBean(chapterId=$chapterId, classId=$classId, liveStatus=$liveStatus, videoStatus=$videoStatus)"
    }
}
