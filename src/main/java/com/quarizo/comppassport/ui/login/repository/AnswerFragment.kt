package com.quarizo.comppassport.ui.login.repository

import android.content.Context
import com.quarizo.bizmodel.bean.help.HelpBean
import com.quarizo.comppassport.ui.login.bean.SkipChannelBean
import com.quarizo.comppassport.ui.login.bean.SmsBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository

/**
 * The repository of the login view models (LoginViewModel, QQLoginViewModel, WXLoginViewModel
 * name it by this type). It hands each request to [LoginRepository], which talks to the passport
 * service.
 */
class AnswerFragment : LiveDataBaseRepository() {

    /**
     * Created on the first request. Every method hands its arguments and callback on unchanged.
     */
    private val loginRepository by lazy { LoginRepository() }

    /**
     * 发送手机验证码
     */
    fun sendSms(context: Context, phone: String, smsType: String, countryCode: String, type: Int,
                callback: LoadDataCallback<SmsBean>) {
        loginRepository.getSmsCode(context, phone, smsType, countryCode, type, callback)
    }

    /**
     * 获取协议内容
     */
    fun obtainProtocol(context: Context, callback: LoadDataCallback<HelpBean>) {
        loginRepository.getHelpProtocol(context, callback)
    }

    /**
     * 跳过登录配置
     */
    fun getSkipLoginConfig(callback: LoadDataCallback<SkipChannelBean>) {
        // The only request that needs no context.
        loginRepository.getSkipChannel(callback)
    }
}
