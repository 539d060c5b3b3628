/*
 * Fetches the player PPT response for an audio id from the service, runs the request on the IO
 * scheduler, and delivers the raw response body on the Android main thread.
 */
package com.quarizo.libdownload.common

import com.quarizo.libbase.net.DDBaseService
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

class PptRepository(private val service: DDBaseService) {
    fun getPlayerPpt(audioId: String): Flowable<ResponseBody> {
        return service
                .playerPPT(audioId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
