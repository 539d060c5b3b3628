/*
 * Describes one reminder entry, extending ChineseClassBaseBean with schedule, class, course and
 * chapter ids and names, a nested teacher record and a date, each read from the matching JSON key.
 */
package com.quarizo.complive.model.bean.chineseclass

import com.google.gson.annotations.SerializedName

class ChineseClassRemindBean : ChineseClassBaseBean() {

    @SerializedName("scheduleId")
    var scheduleId: String? = null

    @SerializedName("classId")
    var classId: String? = null

    @SerializedName("courseId")
    var courseId: String? = null

    @SerializedName("courseName")
    var courseName: String? = null

    @SerializedName("teacher")
    var teacher: ChineseClassRemindTeacherInfoBean? = null

    @SerializedName("chapterId")
    var chapterId: String? = null

    @SerializedName("chapterName")
    var chapterName: String? = null

    /**
     * The date stays a raw string, and nothing here parses or checks its format.
     */
    @SerializedName("date")
    var date: String? = null
}
