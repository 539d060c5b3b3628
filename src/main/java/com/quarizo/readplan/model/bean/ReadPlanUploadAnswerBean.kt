package com.quarizo.readplan.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The body of an answer upload: the book, the best streak, the number of right answers, the
 * seconds spent, and every answered question.
 */
@Keep
data class ReadPlanUploadAnswerBean(
    @SerializedName("bookId") val bookId: String,
    @SerializedName("continueCorrectCount") val continueCorrectCount: Int,
    @SerializedName("correctCount") val correctCount: Int,
    @SerializedName("costTimes") val costTimes: Int,
    @SerializedName("planId") val planId: String,
    @SerializedName("topicList") val topicList: List<ReadPlanUploadAnswerItemBean>,
    @SerializedName("unitId") val unitId: String
)
