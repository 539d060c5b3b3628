/*
 * One banner entry with its name, image, activity id, link, jump type and zone.
 */
package com.quarizo.complive.model.bean.chineseclass

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Callers may omit linkUrl, which becomes empty, and jumpType, which becomes 1; the other fields
 * must be passed, though null is allowed.
 */
@Keep
data class ChineseClassBannerItemBean(
    @SerializedName("name")
    var name: String?,
    @SerializedName("imgUrl")
    var imgUrl: String?,
    @SerializedName("activityPid")
    var activityPid: Int?,
    @SerializedName("linkUrl")
    var linkUrl: String = "",
    @SerializedName("jumpType")
    var jumpType: Int = 1,
    @SerializedName("zoneName")
    var zoneName:String?)
    : ChineseClassBaseBean() {
}
