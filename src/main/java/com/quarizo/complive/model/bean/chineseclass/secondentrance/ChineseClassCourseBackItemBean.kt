package com.quarizo.complive.model.bean.chineseclass.secondentrance

import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 小课回顾单个bean
 */
@Keep
class ChineseClassCourseBackItemBean {
    /**
     * 场次id
     */
    @SerializedName("scheduleId")
    var scheduleId: String? = null;

    /**
     * 场次日期
     */
    @SerializedName("date")
    var date: String? = null;

    /**
     * 名称
     */
    @SerializedName("name")
    var name: String? = null;

    /**
     * 场次icon
     */
    @SerializedName("icon")
    var icon: String? = null;

    /**
     * 视频时长
     */
    @SerializedName("videoTimeSize")
    var videoTimeSize: Int? = null;
}
