/*
 * Holds two notification summaries; only messageNotice may be null, and @Keep keeps the class
 * under code shrinking.
 */
package com.quarizo.juvenile.business.me.message.bean

import android.support.annotation.Keep

@Keep
data class MessageAbstractBean(
        /**
         * 系统通知摘要
         */
        val messageNotice: MessageFixContentBean?,
        /**
         * 回复与赞摘要
         */
        val replyOrPraise: MessageFixContentBean
)
