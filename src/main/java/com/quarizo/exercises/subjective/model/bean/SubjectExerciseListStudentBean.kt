package com.quarizo.exercises.subjective.model.bean

import android.support.annotation.Keep

import com.quarizo.libbase.BaseBean
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * 主观题 ： 回复
 */
@Keep
data class SubjectExerciseListStudentBean(
        // 回复Id
        @SerializedName("id")
        var id: String?,
        // 回复的学员昵称
        @SerializedName("nickName")
        var nickName: String?,
        // 回复的学员的Id
        @SerializedName("userId")
        var userId: String?,
        // 回复的学员头像地址
        @SerializedName("userHeadUrl")
        var userHeadUrl: String?,
        // 点赞数量
        @SerializedName("praiseNum")
        var praiseNum: Int?,
        // 被加精数量
        @SerializedName("markNum")
        var markNum: Int?,
        // 评论数量
        @SerializedName("commentNum")
        var commentNum: Int?,
        // 是否加精
        @SerializedName("essenceState")
        var essenceState: Int?,
        // 回复更新时间
        @SerializedName("updateTime")
        var updateTime: String?,
        // 回复的时间
        @SerializedName("createTime")
        var createTime: String?,
        // 回复内容item列表
        @SerializedName("contents")
        var contents: ArrayList<SubjectExerciseListStudentContentBean>?,
        // 回复的学员的录音回复列表
        @SerializedName("replys")
        var replys: ArrayList<SubjectExerciseListStudentReplyBean>?,
        // 点赞状态
        @SerializedName("praiseState")
        var praiseState: Int?,
        // 课程id
        @SerializedName("courseId")
        var courseId: String?,
        // 章节id
        @SerializedName("chapterId")
        var chapterId: String?,
        // 更新标签
        @SerializedName("updateFlag")
        var updateFlag: Int?,
        // 回复标签
        @SerializedName("replyFlag")
        var replyFlag: Int?
) : BaseBean()
