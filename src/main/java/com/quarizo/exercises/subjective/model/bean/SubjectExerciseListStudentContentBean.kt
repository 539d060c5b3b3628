package com.quarizo.exercises.subjective.model.bean

import android.support.annotation.Keep

import com.quarizo.libbase.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * 主观题 ： 回复 --  回复内容的Item
 */
@Keep
data class SubjectExerciseListStudentContentBean(
        // 文字内容需要显示的时候长度
        @SerializedName("length")
        var length: String?,
        // 回复内容类型
        @SerializedName("type")
        var type: String?,
        // 回复的内容
        @SerializedName("content")
        var content: String?
) : BaseBean()
