/*
 * Holds audio detail fields that Gson fills by their @SerializedName keys; a missing key keeps the
 * initial value.
 */
package com.quarizo.libdownload.model

import com.google.gson.annotations.SerializedName

class DownloadAudioinfoModel {
    @SerializedName("audioArticleUrl")
    var audioArticleUrl: String? = null
    @SerializedName("audioMiniCoverUrl")
    var audioMiniCoverUrl: String? = null
    @SerializedName("audioSort")
    var audioSort: Int = 0
    @SerializedName("bookCoverUrl")
    var bookCoverUrl: String? = null
    @SerializedName("commentSwitch")
    var commentSwitch: Int = 0
    @SerializedName("docSwitch")
    var docSwitch: Int = 0
    @SerializedName("onlineTime")
    var onlineTime: Long = 0
    /**
     * Starts at 1, not 0, so a payload without this key still reads as 1.
     */
    @SerializedName("topicFlag")
    var topicFlag: Int = 1
}
