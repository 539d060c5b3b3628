/*
 * Retrofit interface posting sysVer, aid, sign and timestamp as form fields to app-device/report;
 * the Flowable emits the raw Response wrapping an envelope with a String payload.
 */
package com.quarizo.juvenile.base.creator

import io.reactivex.Flowable

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PPSService {
    /**
     * 上报 aid
     */
    @POST("app-device/report")
    @FormUrlEncoded
    fun ppsReport(@Field("sysVer") sysVer:String?,
                  @Field("aid") aid:String?,
                  @Field("sign") sign:String?,
                  @Field("timestamp") timestamp:String?): Flowable<Response<IGCLoginResultBean<String>>>
}
