/*
 * Holds one ranking entry as parsed by Gson. Each field maps to the JSON key of the same name, and
 * all fields are nullable with null defaults.
 */
package com.quarizo.readplan.view.viewbinder

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReadPlanRankMineBean(
        @SerializedName("avator")
        var avator: String? = null,
        @SerializedName("userId")
        var userId: String? = null,
        @SerializedName("likeCount")
        var likeCount: Int? = null,
        @SerializedName("nickName")
        var nickName: String? = null,
        @SerializedName("no")
        var no: String? = null,
        @SerializedName("readCount")
        var readCount: Int? = null,
        @SerializedName("time")
        var time: String? = null
)
