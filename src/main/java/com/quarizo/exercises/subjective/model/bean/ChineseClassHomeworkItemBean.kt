/*
 * One homework entry read by Gson, each field from the JSON key of the same name.
 */
package com.quarizo.exercises.subjective.model.bean

import com.google.gson.annotations.SerializedName

class ChineseClassHomeworkItemBean {
    @SerializedName("name")
    var name: String? = null
    @SerializedName("chapterId")
    var chapterId: String? = null
    @SerializedName("scheduleWorkId")
    var scheduleWorkId: String? = null
    @SerializedName("tagFlag")
    var tagFlag: Int? = null
    @SerializedName("date")
    var date: String? = null
}
