package com.quarizo.readplan.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The questions of a book; first is "1" when this is the user's first pass (the energy is new).
 */
@Keep
data class ReadPlanAnswerBean(
    @SerializedName("first") val first: String? = null,
    @SerializedName("topicList") val topicList: List<ReadPlanAnswerItemBean>? = null
)
