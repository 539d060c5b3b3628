/*
 * Holds album fields that Gson fills by their @SerializedName keys; a missing key leaves a string
 * null and type at 0.
 */
package com.quarizo.libdownload.model

import com.google.gson.annotations.SerializedName

class DownloadAlbumModel {
    @SerializedName("cover")
    var cover: String? = null
    @SerializedName("productId")
    var productId: String? = null
    @SerializedName("subHead")
    var subHead: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("type")
    var type: Int = 0
}
