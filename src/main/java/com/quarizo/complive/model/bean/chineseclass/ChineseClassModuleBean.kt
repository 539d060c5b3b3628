/*
 * Describes one page module as Gson decodes it from JSON. The companion gives card kinds the
 * integer codes 1 to 8, while moduleType holds the Int read from the moduleType key. Paired
 * Boolean flags sit beside the title, note and more-entry fields.
 */
package com.quarizo.complive.model.bean.chineseclass

import com.google.gson.annotations.SerializedName

/**
 * Every property starts as null, so any key absent from the JSON stays null and readers must
 * handle that.
 */
class ChineseClassModuleBean {
    /**
     * These codes are plain val properties, not const, and each holds a distinct value from 1 to
     * 8.
     */
    companion object {
        //置顶banner
        val CARD_BANNER_TOP = 1

        //类目入口
        val CARD_CATEGORY_ENTRANCE = 2

        //妈妈说
        val CARD_PARENT_SAY = 3

        //时代天才
        val CARD_PERIOD_GENIUS = 4

        //长音频
        val CARD_LONG_TIME = 5

        //专题
        val CARD_TOPIC = 6

        //提醒
        val CARD_REMIND = 7

        //购买课程
        val CARD_BUY_COURSE = 8
    }

    //组件类型
    @SerializedName("moduleType")
    var moduleType: Int? = null

    //是否显示模块标题
    @SerializedName("showTitle")
    var showTitle: Boolean? = null

    //模块标题
    @SerializedName("title")
    var title: String? = null

    //是否显示模块备案描述
    @SerializedName("showNote")
    var showNote: Boolean? = null

    //模块备案描述
    @SerializedName("note")
    var note: String? = null

    //是否显示更多
    @SerializedName("showMore")
    var showMore: Boolean? = null

    //更多名称
    @SerializedName("moreName")
    var moreName: String? = null

    //路由跳转
    @SerializedName("moreRoute")
    var moreRoute: String? = null

    @SerializedName("url")
    var url: String? = null
}
