package com.youzan.mobile.zanim.model

import com.google.gson.annotations.SerializedName

/**
 * lastMsgId is a Long, like Message.messageId. Both fields fall back to zero when absent.
 */
data class Unread(@SerializedName("unread")
                  var unread: Int = 0,
                  @SerializedName("last_msg_id")
                  var lastMsgId: Long = 0)
