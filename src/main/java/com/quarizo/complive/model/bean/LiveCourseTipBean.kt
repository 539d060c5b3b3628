/*
 * Gson-mapped tip data for a live course, each field read from the JSON key of the same name.
 * Since the class has a no-argument constructor, absent keys keep the defaults: image stays an
 * empty string, the other strings null, showGuide false.
 */
package com.quarizo.complive.model.bean

import com.google.gson.annotations.SerializedName

class LiveCourseTipBean {

    @SerializedName("image")
    var image: String? = ""
    @SerializedName("name")
    var name: String? = null
    @SerializedName("route")
    var route: String? = null
    @SerializedName("subHead")
    var subHead: String? = null
    @SerializedName("icon")
    var icon: String? = null
    @SerializedName("note")
    var note: String? = null
    @SerializedName("courseCover")
    var courseCover: String? = null
    @SerializedName("courseName")
    var courseName: String? = null
    @SerializedName("buyNum")
    var buyNum: String? = null
    @SerializedName("showGuide")//是否展示引导页面 true展示,;false 不展示
    var showGuide = false

}
