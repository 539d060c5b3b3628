/*
 * Declares the passport endpoints as a Retrofit interface. Each method maps to a relative path,
 * and PassportSmsApi builds the concrete client from it with ServiceFactory and ApiConfig.baseUrl.
 * Each reply is typed as a Retrofit Response holding an ApiResponse envelope around the payload.
 * Callers therefore check both the HTTP status and the envelope's own code, as PassportSmsApi's
 * mappers do. Requests combine form fields and query parameters, and Retrofit leaves a null
 * channel out of the bind-check form.
 */
package com.quarizo.comppassport.net

import com.quarizo.bizmodel.bean.help.HelpBean
import com.quarizo.comppassport.ui.login.bean.CountryCodeBean
import com.quarizo.comppassport.ui.login.bean.SkipChannelBean
import com.quarizo.comppassport.ui.login.bean.SmsBean
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.usercenter.model.IGCUserBean
import io.reactivex.Flowable
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * describe : passport 登录相关接口
 */
interface DdPassportService {

    /**
     * Methods here return the whole Response rather than the body, so with the RxJava adapter a
     * non-200 status reaches subscribers as an emitted value to inspect, not as an error.
     */
    @GET("app-api-common-server/white/protocol/register.json")
    fun helpProtocol(): Flowable<Response<ApiResponse<HelpBean>>>

    /**
     * 检查手机号绑定状态
     */
    @POST("app-api-user-server/white/authentication/check.json")
    @FormUrlEncoded
    fun preCheckBindStatus(@Field("phone")phone:String, @Field("channel")channel:Int?):Flowable<Response<ApiResponse<String>>>

    /**
     * Unlike the other calls this returns Observable, not Flowable, so callers cannot use the same operator
     * chain or mapper types as the SMS requests.
     */
    @GET("app-api-common-server/white/phone/code.json")
    fun phoneCode(): Observable<Response<ApiResponse<CountryCodeBean>>>

    /**
     * 获取验证码
     */
    @GET("app-api-user-server/white/sms/smscode.json")
    fun obtainSmsCode(@Query("phone")phone:String, @Query("smstype")sms_type:String,@Query("countrycode")countrycode:String,@Query("type")type:Int): Flowable<Response<ApiResponse<SmsBean>>>

    /**
     * 获取语音短信
     */
    @GET("app-api-user-server/white/sms/voice.json")
    fun voiceCode(@Query("phone")phone:String,@Query("smstype")sms_type:String): Flowable<Response<ApiResponse<SmsBean>>>

    /**
     * 验证并重置密码
     */
    @FormUrlEncoded
    @POST("app-api-user-server/white/authentication/password/find.json")
    fun setPassword(@Field("phone")phone:String,
                    @Field("password")password:String,
                    @Field("smscode")smsCode:String,
                    @Query("countrycode")countrycode:String):Flowable<Response<ApiResponse<IGCUserBean>>>

    /**
     * 是否可以跳过登录
     */
    @GET("app-api-user-server/white/getSkipLoginConfig.json")
    fun getSkipLoginConfig():Flowable<Response<ApiResponse<SkipChannelBean>>>
}
