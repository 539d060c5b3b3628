/*
 * Gson-mapped evaluation list response with a nullable total and an item list that starts empty,
 * not null.
 */
package com.quarizo.complive.model.bean.chineseclass.secondentrance

import com.google.gson.annotations.SerializedName

/**
 * 小课评价列表
 */
class ChineseClassCourseEvaluationListBean {
    /**
     * 总数
     */
    @SerializedName("total")
    var total: Int? = null;

    /**
     * 小课评价列表数据
     */
    @SerializedName("list")
    var list = ArrayList<ChineseClassCourseEvaluationItemBean>()
        set(value) {
            // Stores the given list without copying it.
            field = value
        }
}
