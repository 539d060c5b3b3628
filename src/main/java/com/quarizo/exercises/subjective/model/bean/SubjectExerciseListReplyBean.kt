/*
 * Reply data read by Gson; every parameter has a default, so Kotlin also emits a no-arg
 * constructor, and keys the JSON omits keep those defaults.
 */
package com.quarizo.exercises.subjective.model.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SubjectExerciseListReplyBean(
        @SerializedName("replysHelp")
        var replysHelp: ArrayList<SubjectExerciseListStudentReplyBean> = arrayListOf(),
        @SerializedName("replyFlag")
        var replyFlag: Int = 0,

        @SerializedName("courseId")
        var courseId: String = ""
)
