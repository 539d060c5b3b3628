/*
 * Reads the channel string and install timestamp from the Huawei ad channel client as an Android
 * Pair, and falls back to an empty channel with the current time.
 */
package com.quarizo.libhuawei

import android.content.Context
import android.util.Pair
import com.huawei.hms.pps.AdChannelInfoClient

class ChannelInfoProvider {

    companion object {

        fun queryChannelInfo(context: Context, back: Boolean): Pair<String, Long>? {
            try {
                val adChannelInfo = AdChannelInfoClient.getAdChannelInfo(context, back)
                return if (adChannelInfo != null) {
                    val channelInfo = adChannelInfo.channelInfo
                    val timestamp = adChannelInfo.installTimestamp
                    Pair(channelInfo, timestamp)
                } else {
                    Pair("", System.currentTimeMillis())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // This line is reached only after an exception, and it gives the same fallback as a
            // null client result.
            return Pair("", System.currentTimeMillis())
        }
    }
}
