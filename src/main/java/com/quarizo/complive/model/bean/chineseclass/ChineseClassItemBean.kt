/*
 * Holds one course item that Gson decodes from JSON, filling each property from the key named in
 * its @SerializedName and extending ChineseClassBaseBean. Four properties read keys with other
 * names: section reads sections, currentPrice reads price, originPrice reads orgPrice, and tags
 * reads tagList.
 */
package com.quarizo.complive.model.bean.chineseclass

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChineseClassItemBean(

        // 共有字段，所有样式的存在这个id
        @SerializedName("id")
        var id: String?,

        // 共有字段，所有样式的imgUrl
        @SerializedName("imgUrl")
        var imgUrl: String?,

        //title是共有字段
        @SerializedName("title")
        var title: String?,

        //time 也是共有字段
        @SerializedName("time")
        var time: String?,

        //购买数 共有
        @SerializedName("num")
        var num: Int?,

        //是否显示已购人数 共有
        @SerializedName("isShowPayNum")
        var isShowPayNum: Int?,


        //课数
        @SerializedName("sections")
        var section: Int = 0,

        // 售价字段
        @SerializedName("price")
        var currentPrice: String = "",

        @SerializedName("orgPrice")
        var originPrice: String?,

        @SerializedName("isBuy")
        var isBuy: Int,

        @SerializedName("linkUrl")
        var linkUrl: String = "",

        @SerializedName("tagList")
        var tags: ArrayList<String> = arrayListOf(),

        @SerializedName("note")
        var note: String?,

        //跳转方式
        @SerializedName("jumpType")
        var jumpType: Int = 1,

        //分区名称
        var zoneName: String? = "",
) : ChineseClassBaseBean()
