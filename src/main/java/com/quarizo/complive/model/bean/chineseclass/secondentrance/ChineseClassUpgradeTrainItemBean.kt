package com.quarizo.complive.model.bean.chineseclass.secondentrance

import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 升级训练营单个bean
 */
@Keep
class ChineseClassUpgradeTrainItemBean {
    /**
     * 训练营id
     */
    @SerializedName("id")
    var id: String? = null;

    /**
     *训练营名称
     */
    @SerializedName("name")
    var name: String? = null;

    /**
     *训练营日期
     */
    @SerializedName("date")
    var date: String? = null;

    /**
     *训练营crop
     */
    @SerializedName("crop")
    var crop: String? = null;

    /**
     *训练营image
     */
    @SerializedName("image")
    var image: String? = null;

    /**
     *训练营icon
     */
    @SerializedName("icon")
    var icon: String? = null;
}
