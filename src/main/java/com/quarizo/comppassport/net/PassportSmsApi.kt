/*
 * Turns the SMS and voice-code endpoints into Flowables of SmsBean. A shared service is called, a
 * mapper unwraps the Response or throws, and the result arrives on the Android main thread.
 */
package com.quarizo.comppassport.net

import com.quarizo.comppassport.ui.login.bean.SmsBean
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.ServiceFactory
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/**
 * 获取短信
 */
class PassportSmsApi {

    companion object {
        /**
         * Built once when the companion is first used, and shared by both send functions.
         */
        private val service: DdPassportService = ServiceFactory.create(DdPassportService::class.java, ApiConfig.baseUrl)

        fun sendSmsCode(phone: String, sms_type: String, countrycode:String,type:Int): Flowable<SmsBean> {
            // subscribeOn runs the request and mapper on the IO pool, observeOn delivers the
            // result or error on the main thread, and hide conceals the underlying Flowable type.
            return service.obtainSmsCode(phone, sms_type ,countrycode,type)
                .map(Companion.SmsCodeMapper)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                .hide()
        }
        //开始获取语音短信
        fun sendVoiceCode(phone: String, sms_type: String): Flowable<SmsBean> {
             return service.voiceCode(phone,sms_type).map(Companion.VoiceCodeMapper).subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .hide()
        }

        object  SmsCodeMapper : Function<Response<ApiResponse<SmsBean>>, SmsBean> {
            override fun apply(t: Response<ApiResponse<SmsBean>>): SmsBean {

                // Any status but exactly 200 fails before the body is read, so both 204 and 500
                // end here.
                if (t.code() != 200) {
                    throw  Exception("网络连接异常")
                }

                if (t.body()?.code == 10000) {
                     return t.body()!!.data
                }

                // Reached when the envelope code differs from 10000 or the body is missing; a
                // missing body gives a null message.
                throw Exception(t.body()?.friendlyMsg)
            }
        }

        /**
         * Applies the same two checks as SmsCodeMapper to voice-code replies.
         */
        object  VoiceCodeMapper:Function<Response<ApiResponse<SmsBean>>,SmsBean>{
            override fun apply(t: Response<ApiResponse<SmsBean>>): SmsBean {
                if (t.code() != 200) {
                    throw  Exception("网络连接异常")
                }

                if (t.body()?.code == 10000) {
                    return t.body()!!.data
                }

                throw Exception(t.body()?.friendlyMsg)

            }
        }
    }
}
