package com.youzan.mobile.zanim.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps these
 * defaults for missing JSON fields. lastUpdateTime reads "timestamp", not "update_time".
 */
data class Conversation(
        @SerializedName("conversation_id")
        var conversationId: String = "",
        @SerializedName("nickname")
        var nickname: String? = null,
        @SerializedName("avatar")
        var avatar: String? = null,
        @SerializedName("msg_type")
        var msgType: String? = null,
        @SerializedName("content")
        var content: String? = null,
        @SerializedName("update_time")
        var updateTime: Long = 0,
        @SerializedName("unread")
        var unread: Int = 0,
        @SerializedName("msg_cursor")
        var msgCursor: Int = 0,
        @SerializedName("kdt_id")
        var kdtId: String? = null,
        @SerializedName("user_id")
        var userId: String? = null,
        @SerializedName("user_type")
        val userType: String? = null,
        @SerializedName("is_expired")
        val isExpired: Boolean = false,
        @SerializedName("is_active")
        val isActive: Boolean = true,
        @SerializedName("timestamp")
        val lastUpdateTime: Long = 0) // 会话最新一条消息的时间
