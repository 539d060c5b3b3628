/*
 * Carries a reminder's action data: a nullable linkType code, its note, and time strings kept
 * unparsed, plus companion codes running from 0 to 6.
 */
package com.quarizo.complive.model.bean.chineseclass

import com.google.gson.annotations.SerializedName

class ChineseClassRemindStateBean {
    @SerializedName("scheduleWorkId")
    var scheduleWorkId: String? = null

    //跳转功能点
    @SerializedName("linkType")
    var linkType: Int? = null

    @SerializedName("linkNote")
    var linkNote: String? = null

    @SerializedName("note")
    var note: String? = null

    @SerializedName("preTime")
    var preTime: String? = null

    @SerializedName("liveStartTime")
    var liveStartTime: String? = null

    /**
     * These codes are plain vals, not const, so Java callers read them through companion getters,
     * and they cannot be used as annotation arguments.
     */
    companion object {
        //无按钮
        val STATE_NO_BUTTON = 0//无按钮 默认

        //联络老师
        val STATE_CONCAT_TEACH = 1//联络老师

        //进教室
        val STATE_ENTER_ROOM = 2//进教室

        //进回放
        val STATE_ENTER_PLAY_BACK = 3


        //提请回放中
        val STATE_PLAY_BACK_LOADING = 4//提前回放中

        //做课后练
        val STATE_DO_EXERCISE = 5//做课后练

        /**
         * Six is the highest code, so a new state needs a value that no other constant already
         * uses.
         */
        val STATE_DO_REVIEW = 6
    }

}
