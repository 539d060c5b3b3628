/*
 * Gson-mapped review list response with a nullable total and a list of
 * ChineseClassCourseBackItemBean that starts empty rather than null.
 */
package com.quarizo.complive.model.bean.chineseclass.secondentrance

import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 回顾列表bean
 */
@Keep
class ChineseClassCourseBackListBean {
    /**
     * 总数
     */
    @SerializedName("total")
    var total: Int? = null;

    /**
     * 回顾列表数据
     */
    @SerializedName("list")
    var list = ArrayList<ChineseClassCourseBackItemBean>()
        set(value) {
            // Stores the given list as is, without copying.
            field = value
        }
}
