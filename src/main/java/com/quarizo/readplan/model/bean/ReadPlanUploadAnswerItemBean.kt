package com.quarizo.readplan.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One answered question: the chosen option, whether it was right ("1") or wrong ("0"), and the
 * question's id.
 */
@Keep
data class ReadPlanUploadAnswerItemBean(
    @SerializedName("optionId") val optionId: String,
    @SerializedName("right") val right: String,
    @SerializedName("topicId") val topicId: String?
)
