/*
 * Describes one entry of a schedule list, filled by Gson from the JSON keys named in each
 * annotation; every property is nullable and starts as null.
 */
package com.quarizo.complive.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LiveDetailScheduleItemBean{
    @SerializedName("chapterId")
    var chapterId: String? = null
    @SerializedName("scheduleId")
    var scheduleId: String? = null
    @SerializedName("courseId")
    var courseId: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("icon")
    var icon: String? = null
    @SerializedName("date")
    var date: String? = null
    @SerializedName("liveStatus")
    var liveStatus: Int? = null
    @SerializedName("courseTitle")
    var courseTitle: String? = null
    /**
     * Boolean? keeps a missing lastLearn distinct from false.
     */
    @SerializedName("lastLearn")
    var lastLearn: Boolean? = null
    /**
     * liveStartTime is a Long, while preStartTime and the other numeric fields are Int.
     */
    @SerializedName("liveStartTime")
    var liveStartTime : Long? = null
    @SerializedName("preStartTime")
    var preStartTime: Int? = null
    @SerializedName("tagFlag")
    var tagFlag:Int? = null
    @SerializedName("videoTimeSize")
    var videoTimeSize:Int? = null
    @SerializedName("videoStatus")
    var videoStatus :
            Int? = null

}
