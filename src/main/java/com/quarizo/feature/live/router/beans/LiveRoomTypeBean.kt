/*
 * Gson-mapped room lookup result carrying a room id, a sign value, a source code that defaults to
 * 1 when absent, and recorded URLs.
 */
package com.quarizo.feature.live.router.beans

import android.support.annotation.Keep

@Keep
class LiveRoomTypeBean {
    @com.google.gson.annotations.SerializedName("roomId")
    var roomId: String? = null

    @com.google.gson.annotations.SerializedName("sign")
    var sign: String? = null

    @com.google.gson.annotations.SerializedName("source")
    var source: Int = 1

    @com.google.gson.annotations.SerializedName("recordedUrls")
    var recordedUrls: String? = null
}
