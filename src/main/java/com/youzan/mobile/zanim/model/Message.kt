package com.youzan.mobile.zanim.model

/**
 * Only the types listed below return true. Any other string, including MessageType values such as
 * ORDER_DETAIL, EVENT or SOCKET_PUSH, returns false, so a new type must be added here.
 */
fun messageNeedShow(type: String): Boolean {
    return when(type) {
        MessageType.CARD,
        MessageType.LINK,
        MessageType.MUSIC,
        MessageType.VIDEO,
        MessageType.IMAGE,
        MessageType.NEWS,
        MessageType.VOICE,
        MessageType.LOCATION,
        MessageType.MULTICARD,
        MessageType.SCAN,
        MessageType.TEXT -> true
        else -> false
    }
}

/**
 * One IM message as the server sends it; source tells who wrote it (see MessageSource).
 */
data class Message(
        @com.google.gson.annotations.SerializedName("msg_id")
        var messageId: Long = 0,
        @com.google.gson.annotations.SerializedName("conversation_id")
        var conversationId: String = "",
        @com.google.gson.annotations.SerializedName("msg_type")
        var messageType: String = MessageType.TEXT,
        @com.google.gson.annotations.SerializedName("content")
        var content: String? = null,
        @com.google.gson.annotations.SerializedName("source")
        var source: String? = null,
        @com.google.gson.annotations.SerializedName("create_time")
        var createTime: Long = 0)
