package com.quarizo.libdownload.common

import com.quarizo.libbase.net.DDBaseService
import io.reactivex.c_2
import okhttp3.ResponseBody

class PptRepository(private val service: DDBaseService) {
    /**
     * Returns a lazy stream of the raw PPT response; the request runs only once subscribed.
     */
    fun getPlayerPpt(audioId: String): c_2<ResponseBody> {
        return service
                .playerPPT(audioId)
                .b(io.reactivex.schedulers.a_2.b())
                .c(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.a.b.a_2.a())
    }
}
