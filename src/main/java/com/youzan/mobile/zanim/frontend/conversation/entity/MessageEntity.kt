/*
 * Wraps a Message with mutable delivery state and progress and a free-form meta map, and maps the
 * message's source string to a string resource for its reply label.
 */
package com.youzan.mobile.zanim.frontend.conversation.entity

import com.google.gson.Gson
import com.youzan.mobile.zanim.Factory
import com.youzan.mobile.zanim.R
import com.youzan.mobile.zanim.model.Message

/**
 * As a data class, its equality and hashCode cover every constructor property, including meta and
 * gson.
 */
data class MessageEntity(
    val message: Message,
    var deliveryState: Int = 1,
    var deliveryProgress: Int = 0,
    val meta: MutableMap<String, Any> = mutableMapOf(),
    val gson: Gson = Factory.get().gson
) {
    companion object {
        const val MEDIA_DURATION = "MEDIA_DURATION"
        const val CONTENT_DATA = "CONTENT_DATA"
    }

    /**
     * Compares message.source exactly against six known values, and anything else falls to
     * zanim_source_other. For example, "hosting" gives zanim_hosting_reply.
     */
    fun getReplyText(): Int {
        return when (message.source) {
            "consultation_timeout" -> {
                R.string.zanim_consultation_timeout
            }
            "waiting_reply" -> {
                R.string.zanim_waiting_reply
            }
            "auto_reply" -> {
                R.string.zanim_auto_reply
            }
            "off_work_reply" -> {
                R.string.zanim_off_work_reply
            }
            "welcome_reply" -> {
                R.string.zanim_welcome_reply
            }
            "hosting" -> {
                R.string.zanim_hosting_reply
            }
            else -> {
                R.string.zanim_source_other
            }
        }
    }
}
