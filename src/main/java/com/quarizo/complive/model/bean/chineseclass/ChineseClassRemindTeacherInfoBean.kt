/*
 * Holds a teacher's name and WeChat contact as nullable strings read from JSON.
 */
package com.quarizo.complive.model.bean.chineseclass

import com.google.gson.annotations.SerializedName

class ChineseClassRemindTeacherInfoBean {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("wechat")
    var wechat: String? = null
}
