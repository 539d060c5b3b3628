/*
 * Holds one message summary; the JSON keys content and newestMessageTime fill subTitle and time,
 * while unReadCount has no default and must be given.
 */
package com.quarizo.juvenile.business.me.message.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MessageFixContentBean (
        /**
         * 消息内容
         */
        @SerializedName("content")
        var subTitle: String? = "",
        /**
         * 最近消息时间
         */
        @SerializedName("newestMessageTime")
        var time: String? = "",
        /**
         * 未读消息未被阅读的数量
         */
        var unReadCount: Int
)
