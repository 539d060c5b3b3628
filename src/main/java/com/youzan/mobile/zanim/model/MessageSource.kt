package com.youzan.mobile.zanim.model

/**
 * Values for Message.source. They are compared as exact strings, so spelling must match the
 * server.
 */
object MessageSource {
    const val AUTO_REPLY = "auto_reply"
    const val OFF_WORK_REPLY = "off_work_reply"
    const val WELCOME_REPLY = "welcome_reply"
    const val WAITING_REPLY = "waiting_reply"
    const val HOSTING = "hosting"
    const val CONSULATION_TIMEOUT = "consultation_timeout"
}
