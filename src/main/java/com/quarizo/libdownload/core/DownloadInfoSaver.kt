/*
 * Rx consumer that parses a response body as JSON. When "data" is present and not null, it stores
 * that text through the download repository, both on this model's userId/audioId record and for
 * records with the same albumId.
 */
package com.quarizo.libdownload.core

import com.quarizo.core.models.DownloadReposeModel
import io.reactivex.functions.Consumer
import okhttp3.ResponseBody
import org.json.JSONObject

class DownloadInfoSaver(private val model: DownloadReposeModel) : Consumer<ResponseBody> {

    override fun accept(response: ResponseBody) {
        handleResponse(response)
    }

    fun handleResponse(response: ResponseBody) {
        // string() consumes the body, so it can be read only once. Invalid JSON makes the
        // JSONObject constructor throw, and that exception leaves accept.
        val body = response.string()
        val json = JSONObject(body)
        val data = json.optString("data", "")
        // A missing or JSON-null "data" skips both updates, so stored album info is never
        // overwritten with an empty value.
        if (!json.isNull("data")) {
            SnddDownloadManager.getDownloadRepo().updateAlbumInfo(model.userId, model.audioId, data);
            //更新同albumId音频信息
            SnddDownloadManager.getDownloadRepo().updateAlbumInfoByAlbumId(model.albumId, data);
        }
    }
}
