package com.quarizo.componentanswer.model.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Answer-challenge topics of one section, as served by app-api-topic-server/oath/topics.json.
 * overMaximal == 1: the user already has the most coins this section can give (tips says so).
 */
@Parcelize
data class TopicListBean(
        @SerializedName("gradePid") var gradePid: String? = null,
        @SerializedName("firstCode") var firstCode: String? = null,
        @SerializedName("overMaximal") var overMaximal: Int? = 0,
        @SerializedName("tips") var tips: String? = null,
        @SerializedName("topicList") var topicList: List<TopicBean>? = null
) : Parcelable

/** One question; ownedScore == score means it was already answered right before. */
@Parcelize
data class TopicBean(
        @SerializedName("topicPid") var topicPid: String? = null,
        @SerializedName("topicDescribe") var topicDescribe: String? = null,
        @SerializedName("score") var score: Int? = 0,
        @SerializedName("ownedScore") var ownedScore: Int? = 0,
        @SerializedName("options") var options: List<TopicOptionBean>? = null
) : Parcelable

/** One option of a question; right == 1 marks the correct one. */
@Parcelize
data class TopicOptionBean(
        @SerializedName("id") var id: String? = null,
        @SerializedName("content") var content: String? = null,
        @SerializedName("right") var right: Int? = 0
) : Parcelable

/** One answered topic inside the answerMap posted with the grade. */
data class AnswerPostBean(
        @SerializedName("pid") var pid: String? = null,
        @SerializedName("topicOptionId") var topicOptionId: String? = null,
        @SerializedName("right") var right: Int? = 0
)
