/*
 * Describes one message channel entry read by Gson, where the source's content and
 * newestMessageTime map to subTitle and time. getUnRedCount turns the nullable unread count into
 * badge text. Before doing so it passes its arguments to PatchProxy.proxy and returns that result
 * instead when isSupported is true.
 */
package com.quarizo.juvenile.business.me.message.bean

import android.support.annotation.Keep
import com.quarizo.libbase.BaseBean
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Keep
data class MessageChannelBean(
        val title: String?,
        val icon: String?,
        val linkUrl: String?,
        val unReadCount: Int?,
        val hasRedPoint: Boolean?,
        @SerializedName("content")
        var subTitle: String? = "",
        @SerializedName("newestMessageTime")
        var time: String? = "",
        var showItemDivider: Boolean = true
) : BaseBean() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun getUnRedCount(): String {
        val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7517,
                arrayOfNulls<Class<*>>(0), String::class.java)
        if (patch.isSupported) {
            return patch.result as String
        } else {
            return when {
                // Null and 0 both give an empty string, 100 gives "99+", and 42 gives "42".
                unReadCount == 0 || unReadCount == null -> ""
                unReadCount > 99 -> "99+"
                else -> unReadCount.toString()
            }
        }
    }

}
