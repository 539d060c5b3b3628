/*
 * Rx consumer that stores the whole response body text as the PPT content of this model's
 * userId/audioId record.
 */
package com.quarizo.libdownload.core

import com.quarizo.core.models.DownloadReposeModel
import io.reactivex.functions.Consumer
import okhttp3.ResponseBody

class ResponseSaver(private val model: DownloadReposeModel) : Consumer<ResponseBody> {

    override fun accept(response: ResponseBody) {
        saveResponseBody(response)
    }

    fun saveResponseBody(response: ResponseBody) {
        // string() reads the entire body into memory and can be called only once.
        SnddDownloadManager.getDownloadRepo().updateAudioPPT(model.userId, model.audioId, response.string())//保存PPT结果
    }
}
