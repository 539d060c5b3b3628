/*
 * Carries one download request whose fields Gson maps by their @SerializedName keys, with album
 * and audio details held as JSON text in albumInfo and audioInfo.
 */
package com.quarizo.libdownload.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class DownloadRequestModel {

    @SerializedName("albumId")
    var albumId: String? = null

    @SerializedName("albumInfo")
    var albumInfo: String? = null

    @SerializedName("audioId")
    var audioId: String? = null

    @SerializedName("audioIndex")
    var audioIndex: Long = 0

    @SerializedName("audioInfo")
    var audioInfo: String? = null

    @SerializedName("audioLength")
    var audioLength: Int = 0

    @SerializedName("audioSize")
    var audioSize: Float = 0f

    @SerializedName("audioTitle")
    var audioTitle: String? = null

    @SerializedName("audioType")
    var audioType: Int = 0

    @SerializedName("audioUrl")
    var audioUrl: String? = null

    @SerializedName("userId")
    var userId: String? = null

    /**
     * Nullable, unlike the other numeric fields, but starts at 0.
     */
    @SerializedName("audioFree")
    var audioFree: Int? = 0

    /**
     * Serializes the given audio item with a new Gson instance and stores the JSON text in
     * audioInfo, replacing any earlier value; it must be parsed again to read it as an object.
     */
    fun setAudioInfoObjToJson(audioItem: DownloadAudioinfoModel) {
        Gson().toJson(audioItem).let {
            audioInfo = it
        }
    }

}
