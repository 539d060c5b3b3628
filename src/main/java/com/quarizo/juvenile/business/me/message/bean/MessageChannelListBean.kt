/*
 * Wraps the channel entries that Gson reads from messageAbstracts; the list itself may be null.
 */
package com.quarizo.juvenile.business.me.message.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MessageChannelListBean(
    @SerializedName("messageAbstracts")
    val list: List<MessageChannelBean>?
) {
}
