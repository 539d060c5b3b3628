package com.quarizo.complive.model.bean.chineseclass.secondentrance

import com.google.gson.annotations.SerializedName

/**
 * 小课评价列表bean
 */
class ChineseClassCourseEvaluationItemBean {
    /**
     * 场次id
     */
    @SerializedName("scheduleId")
    var scheduleId: String? = null;

    /**
     * 场次评价标签
     */
    @SerializedName("tagFlag")
    var tagFlag: Int? = null;

    /**
     * 场次名称
     */
    @SerializedName("name")
    var name: String? = null;

    /**
     * 场次日期
     */
    @SerializedName("date")
    var date: String? = null;
}
