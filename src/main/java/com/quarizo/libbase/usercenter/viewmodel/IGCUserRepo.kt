package com.quarizo.libbase.usercenter.viewmodel

import com.quarizo.libbase.usercenter.login.UserLoginService
import io.reactivex.Observable

/**
 * 用户相关请求的仓库. 每个方法返回一次请求的结果 (登录类为解密后的 JSON, 用户信息与登录配置
 * 为其 JSON), 在主线程回调.
 */
class IGCUserRepo(private val service: UserLoginService = UserLoginService()) {

    /**
     * 游客账号
     */
    fun fetchTempAccount(): Observable<String>? = service.fetchTempAccount()

    /**
     * 登录引导配置
     */
    fun fetchLoginConfig(): Observable<String>? = service.fetchLoginConfig()

    /**
     * 当前用户信息
     */
    fun fetchUserInfo(): Observable<String>? = service.fetchUserInfo()

    /**
     * 重新拉取当前用户信息 (登录或绑定之后)
     */
    fun fetchUser(): Observable<String>? = service.fetchUserInfo()

    /**
     * 三方登录; channel 为渠道编号的十进制字符串.
     */
    fun checkThirdLogin(
        accessToken: String,
        channel: String,
        extra1: String?,
        extra2: String?,
        extra3: String?
    ): Observable<String>? = service.checkThirdLogin(accessToken, channel, extra1, extra2, extra3)

    /**
     * 给当前账号绑定三方账号
     */
    fun bindThirdLogin(
        loginType: Int,
        token: String,
        extra1: String?,
        extra2: String?
    ): Observable<String>? = service.bindThirdLogin(loginType, token, extra1, extra2)

    /**
     * 解绑三方账号
     */
    fun unbindThirdLogin(loginType: Int): Observable<String>? = service.unbindThirdLogin(loginType)

    /**
     * 短信验证码登录
     */
    fun phoneLogin(phone: String, smsCode: String, countryCode: String): Observable<String>? =
        service.phoneLogin(phone, smsCode, countryCode)

    /**
     * 密码登录
     */
    fun pwdLogin(phone: String, pwd: String, countryCode: String): Observable<String>? =
        service.pwdLogin(phone, pwd, countryCode)
}
