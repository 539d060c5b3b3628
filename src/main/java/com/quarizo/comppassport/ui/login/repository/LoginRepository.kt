/*
 * Fetches login-related data from the passport service and hands each outcome to a
 * LoadDataCallback. A success arrives as a SuccessModel, and a failure arrives as an ErrorModel
 * wrapping the error message. One service instance backs all three requests. The SMS and help
 * requests go through NetRequestUtils with a Context and an ErrorConsumer. The skip-login request
 * subscribes directly and registers its subscription with addDispose.
 */
package com.quarizo.comppassport.ui.login.repository

import android.content.Context
import com.quarizo.bizmodel.bean.help.HelpBean
import com.quarizo.comppassport.net.DdPassportService
import com.quarizo.comppassport.ui.login.bean.SkipChannelBean
import com.quarizo.comppassport.ui.login.bean.SmsBean
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.request
import io.reactivex.functions.Consumer

class LoginRepository : LiveDataBaseRepository() {

    /**
     * Created once when the repository is constructed, so every request here shares one service
     * bound to ApiConfig.BASE_URL.
     */
    private val service = ServiceFactory.createService(DdPassportService::class.java, ApiConfig.BASE_URL)

    /**
     * 获取验证码
     * @param context 上下文
     * @param phone 手机号
     * @param smsType 验证码类型
     * @param countryCode 国家码
     * @param type 类型
     * @param callback 回调
     */
    fun getSmsCode(context: Context, phone: String, smsType: String, countryCode: String, type: Int, callback: LoadDataCallback<SmsBean>) {
        // On success, the response is wrapped in a SuccessModel. Failures reach the callback only
        // through onCommonError, as a message wrapped in a new Throwable.
        NetRequestUtils.request(context, service.obtainSmsCode(phone, smsType, countryCode, type), Consumer {
            callback.onDataSuccess(SuccessModel(it))
        }, ErrorConsumer(context, object : CommonErrorListener() {
            override fun onCommonError(message: String) {
                // The base handling runs first, so the callback is notified only after the default
                // common-error behaviour has run.
                super.onCommonError(message)
                callback.onDataNotAvailable(ErrorModel(Throwable(message)))
            }
        }))
    }

    /**
     * 获取帮助协议
     */
    fun getHelpProtocol(context: Context, callback: LoadDataCallback<HelpBean>) {
        NetRequestUtils.request(context, service.helpProtocol(), Consumer {
            callback.onDataSuccess(SuccessModel(it))
        }, ErrorConsumer(context, object : CommonErrorListener() {
            override fun onCommonError(message: String) {
                super.onCommonError(message)
                callback.onDataNotAvailable(ErrorModel(Throwable(message)))
            }
        }))
    }

    //跳过登录配置
    fun getSkipChannel(callback: LoadDataCallback<SkipChannelBean>) {
        // The returned subscription is registered with addDispose from the base repository.
        request(service.getSkipLoginConfig()).subscribe(object : Consumer<SkipChannelBean> {
            override fun accept(data: SkipChannelBean) {
                callback.onDataSuccess(SuccessModel(data))
            }
        }, object : NetErrorHandler() {
            // Unlike the other two requests, no base onCommonError is called here, and the
            // nullable message is wrapped as it is.
            override fun onCommonError(msg: String?) {
                callback.onDataNotAvailable(ErrorModel(Throwable(msg)))
            }
        }).addDispose()
    }

}
