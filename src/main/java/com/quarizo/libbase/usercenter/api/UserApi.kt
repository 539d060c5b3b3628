/*
 * Declares the Retrofit endpoints for the user center: guest account, password and SMS-code login,
 * third-party login check, bind and unbind, user info and login configuration. Every call returns
 * an RxJava Observable of the raw retrofit Response around ApiResponse, so callers can read
 * response headers as well as the body. The login calls deliver their payload as a String that
 * callers parse themselves.
 */
package com.quarizo.libbase.usercenter.api

import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.usercenter.model.IGCUserBean
import com.quarizo.libbase.usercenter.model.LoginConfigBean
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Keeps Kotlin from emitting wildcard generics in these signatures, so the Java types Retrofit
 * reflects on match the declared ones exactly.
 */
@JvmSuppressWildcards
interface UserApi {

  @GET("app-api-user-server/white/tourist.json")
  fun tempAccount(): Observable<Response<ApiResponse<String>>>


  @FormUrlEncoded
  @POST("app-api-user-server/white/authentication/login.json")
  fun pwdLogin(@Field("phone") phone: String,
    @Field("password") password: String,
    @Field("countrycode") countrycode: String
  ): Observable<Response<ApiResponse<String>>>

  @FormUrlEncoded
  @POST("app-api-user-server/white/code/login.json")
  fun login(@Field("phone") phone: String,
    @Field("smscode") smscode: String,
    @Field("countrycode") countrycode: String
  ): Observable<Response<ApiResponse<String>>>

  @FormUrlEncoded
  @POST("app-api-user-server/white/authentication/thirdLogin.json")
  fun checkThirdLogin(@Field("accessToken") accessToken: String,
    @Field("channel") channel: Int,
    @Field("nickname") nickName: String?,
    @Field("openid") openId: String?,
    @Field("headurl") headurl: String?
  ):Observable<Response<ApiResponse<String>>>

  @FormUrlEncoded
  @POST("app-api-user-server/oath/authentication/bind.json")
  fun bindThirdLogin(@Field("channel") channel: Int?, @Field("accessToken") accessToken: String, @Field("nickname") nickName: String?, @Field("openid") openId: String?): Observable<Response<ApiResponse<String>>>

  @FormUrlEncoded
  @POST("app-api-user-server/oath/authentication/unBind.json")
  fun unBindThirdLogin(@Field("channel") channel: Int?): Observable<Response<ApiResponse<String>>>
  
  @GET("app-api-user-server/oath/user/info.json")
  fun queryUserInfo(): Observable<Response<ApiResponse<IGCUserBean>>>


  /**
   * 查询配置
   */
  @GET("app-api-other-server/option/novice/v2/loginConfig.json")
  fun loginConfigObtain(): Observable<Response<ApiResponse<LoginConfigBean?>>>
}
