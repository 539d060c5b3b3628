/*
 * Retrofit endpoint that POSTs to the login path and emits the HTTP response wrapping the token
 * bean as a Flowable.
 */
package com.quarizo.juvenile.business.youzan.service

import com.quarizo.juvenile.business.youzan.bean.YouZanTokenBean
import com.quarizo.libbase.net.ApiResponse
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.POST

interface YouZanService {

    @POST("app-api-user-server/oath/youzan/login.json")
    fun tokens(): Flowable<Response<ApiResponse<YouZanTokenBean>>>

}
