/*
 * Course data mapped by Gson, with mutable fields; the title and isFree keys fill courseTitle and
 * isFreeCourse. Purchase and free status are Int flags compared with the companion's 1/0
 * constants.
 */
package com.quarizo.juvenile.business.player.bean

import android.support.annotation.Keep

import com.quarizo.libbase.BaseItem
import com.google.gson.annotations.SerializedName

@Keep
data class PlayerCourseBean(
        @SerializedName("coverUrl") var coverUrl: String?,
        @SerializedName("linkUrl") var linkUrl: String?,
        @SerializedName("detailLinkUrl") var detailLinkUrl: String?,
        @SerializedName("parentId") var parentId: String?,
        @SerializedName("isBuy") var isBuy: Int? = UN_BUY,
        @SerializedName("studyNum") var studyNum: Int? = 0,
        @SerializedName("studyNumCopy") var studyNumCopy: String?,
        @SerializedName("title") var courseTitle: String?,
        @SerializedName("isFree") var isFreeCourse: Int?,
        @SerializedName("type") var type: String?) : BaseItem() {

    companion object {
        /**
         * Builds an instance with empty strings, a study count of 0, and not-bought, not-free
         * flags.
         */
        fun empty() = PlayerCourseBean("", "", "", "", UN_BUY, 0, "", "", UN_FREE, "")

        const val BUY = 1
        const val UN_BUY = 0
        const val FREE = 1
        const val UN_FREE = 0
    }
}
