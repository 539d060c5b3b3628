/*
 * Gson-mapped course entry for the course picker; id, name and tagFlag come from JSON, while check
 * is local selection state.
 */
package com.quarizo.bizwidget.chineseclass

import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

@Keep
class ChineseClassCourseSelectBean {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    var check: Boolean = false

    /**
     * A value of 1 makes the adapter show the underway icon; null or any other value hides it.
     */
    @SerializedName("tagFlag")
    var tagFlag: Int? = null

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
