package com.quarizo.juvenile.business.me.message.bean

import android.support.annotation.Keep
import com.quarizo.libbase.BaseBean

/**
 * One system notification or course update: texts, cover, button text and the page it opens.
 * [showTime] is not sent by the server: the list marks the rows that show their date above them.
 */
@Keep
data class SystemNotificationBean(
        val id: String? = null,
        val type: String? = null,
        val title: String? = null,
        val content: String? = null,
        val coverUrl: String? = null,
        val buttonContent: String? = null,
        val jumpUrl: String? = null,
        val createTime: String? = null,
        var showTime: Boolean = false
) : BaseBean()
