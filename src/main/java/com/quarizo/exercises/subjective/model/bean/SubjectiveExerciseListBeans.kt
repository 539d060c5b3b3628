package com.quarizo.exercises.subjective.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quarizo.libbase.BaseBean
import java.util.ArrayList

/**
 * 主观题 ： 已提交列表的一页
 */
@Keep
data class SubjectiveExerciseListBean(
        @SerializedName("list") var list: ArrayList<SubjectExerciseListStudentBean>? = null,
        @SerializedName("hasNextPage") var hasNextPage: Boolean? = null,
        @SerializedName("total") var total: Int = 0
) : BaseBean()

/**
 * 主观题 ： 回复里的一条（relation 如 "A回复B"）
 */
@Keep
data class SubjectExerciseListStudentReplyBean(
        @SerializedName("commentId") var commentId: String? = null,
        @SerializedName("userId") var userId: String? = null,
        @SerializedName("nickName") var nickName: String? = null,
        @SerializedName("repliedNickName") var repliedNickName: String? = null,
        @SerializedName("relation") var relation: String? = null,
        @SerializedName("replyContent") var replyContent: ArrayList<SubjectExerciseReplyContentBean> = arrayListOf(),
        @SerializedName("replys") var replys: ArrayList<SubjectExerciseListStudentReplyBean>? = null
) : BaseBean()

/**
 * 回复内容的一项：type "1" 文字，"3" 录音（length 毫秒）
 */
@Keep
data class SubjectExerciseReplyContentBean(
        @SerializedName("type") var type: String? = null,
        @SerializedName("content") var content: String? = null,
        @SerializedName("length") var length: String? = null
) : BaseBean()

/** A section title of the list, with an optional count of people. */
@Keep
data class SubjectiveExerciseTitle(var title: String?, var count: String?)

/** The notice shown in the list when there are no submissions to show. */
@Keep
class SubjectiveExerciseListError : SubjectError()
