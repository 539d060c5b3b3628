/*
 * Contract for a device agent: it covers initialization with the Application, update checks,
 * connecting, and two sign-in flows, login and bind, each reporting through its own callback
 * interface.
 */
package com.quarizo.libbase.huawei

import android.app.Application
import android.content.Context

interface IDdHWAgentInterface {

    /**
     * 华为 初始化
     */
    fun init(app: Application)

    /**
     * 华为 检查更新
     */
    fun checkUpdate(context: Context)

    /**
     * 华为 连接
     */
    fun connect(context: Context)

    /**
     * 华为 设备登录回调接口
     */
    interface onLoginResult {
        fun onResult(accessToken: String, channel: String, nickName: String?, openid: String?, headUrl: String?)
    }

    /**
     * 华为 设备登录接口
     */
    fun signInLogin(result: onLoginResult)

    /**
     * 华为 设备绑定回调接口
     */
    interface onBindResult {
        fun onResult(access_token: String, nickName: String?, openid: String?)
    }

    /**
     * 华为 设备绑定接口
     */
    fun signInBind(result: onBindResult)


}
