/*
 * Describes one fixed message entry with its title, icon, target and report name, and turns the
 * unread count of its optional content into a badge string.
 */
package com.quarizo.juvenile.business.me.message.bean

import android.support.annotation.DrawableRes
import android.support.annotation.Keep
import com.quarizo.libbase.BaseBean

@Keep
data class MessageFixBean(
         val title: String,
         @DrawableRes val iconRes: Int,
         val jumpUrl: String,
        /**
         * 上报时需要拼的名称
         */
        val reportName: String,
        var content: MessageFixContentBean? = null) : BaseBean() {

    /**
     * Returns
     * ""
     * 1-99
     * 99+
     */
    fun getUnRedCount(): String{
        // Without content there is nothing to show, so the badge is empty.
        if (content == null) return ""
        return when {
            content!!.unReadCount == 0 -> ""
            // Example: 150 becomes "99+"; counts from 1 to 99 stay as digits, such as "5".
            content!!.unReadCount > 99 -> "99+"
            else -> content!!.unReadCount.toString()
        }
    }

    companion object {
        const val TYPE_SYSTEM_NOTIFICATION = 0
        const val TYPE_REPLY_AWESOME = 2
    }
}
