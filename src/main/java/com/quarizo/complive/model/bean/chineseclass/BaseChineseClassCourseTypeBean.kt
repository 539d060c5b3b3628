/*
 * Describes one course entry with chapters, id, name, date and route, all nullable strings that
 * stay null when the JSON omits them.
 */
package com.quarizo.complive.model.bean.chineseclass

import com.quarizo.libbase.BaseBean
import com.google.gson.annotations.SerializedName

open class BaseChineseClassCourseTypeBean : BaseBean() {
    @SerializedName("chapters")
    var chapters: String? = null

    @SerializedName("courseId")
    var courseId: String? = null

    @SerializedName("courseName")
    var courseName: String? = null

    @SerializedName("date")
    var date: String? = null

    @SerializedName("route")
    var route: String? = null
}
