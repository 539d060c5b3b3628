/*
 * Gson-mapped training camp list response with a nullable total and a list of
 * ChineseClassUpgradeTrainItemBean that starts empty.
 */
package com.quarizo.complive.model.bean.chineseclass.secondentrance

import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 训练营列表bean
 */
@Keep
class ChineseClassUpgradeTrainListBean {
    /**
     * 总数
     */
    @SerializedName("total")
    var total: Int? = null;

    /**
     * 训练营列表数据
     */
    @SerializedName("list")
    var list = ArrayList<ChineseClassUpgradeTrainItemBean>()
        set(value) {
            // Keeps the caller's list itself; it is not copied.
            field = value
        }
}
