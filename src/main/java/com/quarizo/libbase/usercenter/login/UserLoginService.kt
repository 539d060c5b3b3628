/*
 * Wraps user-center login and account requests as RxJava Observables that each emit one String.
 * Each public method takes the Retrofit call from the lazily built UserApi and passes the raw
 * Response through a private mapper object. The request and the mapping run on the IO scheduler,
 * and the result is delivered on the Android main thread. Each mapper checks the HTTP status and
 * then the body's code, and either yields a String or throws, which reaches subscribers as
 * onError. Depending on the mapper, that String is decrypted data, data re-serialized with Gson,
 * or data passed through unchanged.
 */
package com.quarizo.libbase.usercenter.login

import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.usercenter.api.UserApi
import com.quarizo.libbase.usercenter.helper.ResponseHelper
import com.quarizo.libbase.usercenter.model.IGCUserBean
import com.quarizo.libbase.usercenter.model.LoginConfigBean
import com.quarizo.libbase.utils.StringUtils
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.functions.Function
import retrofit2.Response

class UserLoginService {

    /**
     * Built on the first call to any method and reused afterwards. Kotlin's default lazy is
     * synchronized, so concurrent first calls still create only one instance.
     */
    private val api: UserApi by lazy {
        ServiceFactory.create(UserApi::class.java, ApiConfig.USER_CENTER)
    }

    /**
     * subscribeOn puts the request and the mapper's decryption on the IO scheduler, and observeOn
     * moves the value or error to the main thread. hide() keeps callers from casting the returned
     * Observable back to the upstream type.
     */
    fun fetchTempAccount(): Observable<String>? {
        return api
            .tempAccount()
            .map(TempAccountMapper)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .hide()
    }

    /**
     * Emits the LoginConfigBean data as JSON text rather than as the bean, so callers parse it
     * themselves.
     */
    fun fetchLoginConfig(): Observable<String>? {
        return api
            .loginConfigObtain()
            .map(LoginConfigMapper)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .hide()
    }

    fun fetchUserInfo(): Observable<String>? {
        return api
            .queryUserInfo()
            .map(UserInfoMapper)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .hide()
    }


    /**
     * channel arrives as a String and goes through toInt() while the chain is built. A non-numeric
     * value such as "wx" throws NumberFormatException from this method itself, not through
     * onError.
     */
    fun checkThirdLogin(accessToken: String, channel: String, firstExtra: String?, secondExtra: String?, thirdExtra: String?): Observable<String>? {
        return api
            .checkThirdLogin(accessToken, channel.toInt(), firstExtra, secondExtra, thirdExtra)
            .map(CheckThirdLoginMapper)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .hide()
    }

    /**
     * Unlike checkThirdLogin, channel is already an Int and no third extra is sent. The mapper
     * returns data without decrypting it.
     */
    fun bindThirdLogin(channel: Int, token: String, firstExtra: String?, secondExtra: String?): Observable<String>? {
        return api
            .bindThirdLogin(channel, token, firstExtra, secondExtra)
            .map(BindThirdLoginMapper)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .hide()
    }

    fun unbindThirdLogin(channel: Int): Observable<String>? {
        return api
            .unBindThirdLogin(channel)
            .map(UnbindThirdLoginMapper)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .hide()
    }

    /**
     * Arguments go to api.login in the order phone, smsCode, countryCode.
     */
    fun phoneLogin(phone: String, smsCode: String, countryCode: String): Observable<String>? {
        return api
            .login(phone, smsCode, countryCode)
            .map(LoginMapper)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .hide()
    }


    fun pwdLogin(phone: String, pwd: String, smsCode: String): Observable<String>? {
        return api
            .pwdLogin(phone, pwd, smsCode)
            .map(PwdLoginMapper)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .hide()
    }


    /**
     * A stateless singleton, so one instance serves every subscription.
     */
    private object TempAccountMapper : Function<Response<ApiResponse<String>>, String> {
        override fun apply(response: Response<ApiResponse<String>>): String {
            return parseResponse(response)
        }

        private fun parseResponse(response: Response<ApiResponse<String>>): String {
            // Any HTTP status other than 200, including other 2xx codes such as 204, throws the
            // fixed message before the body is read.
            return if (response.code() != 200) {
                throw Exception("网络连接异常")
            }else if (response.body()?.code == 10000) {
                // Decrypts data with a key that ResponseHelper.readKey takes from this same
                // response. The !! holds because the safe-call check above only matches when
                // body() is non-null.
                StringUtils.decrypt(response.body()!!.data as String,ResponseHelper.readKey(response))
            } else {
                // Reached for any other code and also for a 200 response with no body, because
                // body()?.code is then null. The exception message is friendlyMsg, which is null
                // in that case.
                throw Exception(response.body()?.friendlyMsg)
            }
        }
    }

    /**
     * Same checks and decryption as TempAccountMapper, applied to pwdLogin responses.
     */
    private object PwdLoginMapper : Function<Response<ApiResponse<String>>, String> {
        override fun apply(response: Response<ApiResponse<String>>): String {
            return parseResponse(response)
        }

        private fun parseResponse(response: Response<ApiResponse<String>>): String {

            return if (response.code() != 200) {
                throw Exception("网络连接异常")
            }else if (response.body()?.code == 10000) {
                StringUtils.decrypt(response.body()!!.data as String,ResponseHelper.readKey(response))
            } else {
                throw Exception(response.body()?.friendlyMsg)
            }
        }
    }

    /**
     * Same checks and decryption as TempAccountMapper, applied to phoneLogin responses.
     */
    private object LoginMapper : Function<Response<ApiResponse<String>>, String> {
        override fun apply(response: Response<ApiResponse<String>>): String {
            return parseResponse(response)
        }

        private fun parseResponse(response: Response<ApiResponse<String>>): String {
            return if (response.code() != 200) {
                throw Exception("网络连接异常")
            }else if (response.body()?.code == 10000) {
                StringUtils.decrypt(response.body()!!.data as String,ResponseHelper.readKey(response))
            } else {
                throw Exception(response.body()?.friendlyMsg)
            }
        }
    }

    /**
     * Code 10006 is tested before 10000, and its exception message is exactly "10006". Subscribers
     * can compare the message with that text to tell it apart from friendlyMsg errors.
     */
    private object CheckThirdLoginMapper : Function<Response<ApiResponse<String>>, String> {
        override fun apply(response: Response<ApiResponse<String>>): String {
            return parseResponse(response)
        }

        private fun parseResponse(response: Response<ApiResponse<String>>): String {
            return if (response.code() != 200) {
                throw Exception("网络连接异常")
            }else if (response.body()?.code == 10006) {
                //10006 单独作为异常信息抛出
                throw Exception(10006.toString())
            } else if (response.body()?.code == 10000) {
                StringUtils.decrypt(response.body()!!.data as String,ResponseHelper.readKey(response))
            } else {
                throw Exception(response.body()?.friendlyMsg)
            }
        }
    }

    /**
     * The type allows null data. With code 10000 and null data, Gson's toJson(null) yields the
     * text "null" instead of throwing.
     */
    private object LoginConfigMapper : Function<Response<ApiResponse<LoginConfigBean?>>, String> {
        override fun apply(response: Response<ApiResponse<LoginConfigBean?>>): String {
            return parseResponse(response)
        }

        private fun parseResponse(response: Response<ApiResponse<LoginConfigBean?>>): String {
            return if (response.code() != 200) {
                throw Exception("网络连接异常")
            } else if (response.body()?.code == 10000) {
                // A new Gson is created for each response. It uses default settings, so null
                // fields are left out of the JSON.
                Gson().toJson(response.body()!!.data)
            } else {
                throw Exception(response.body()?.friendlyMsg)
            }
        }
    }

    /**
     * Same rule as LoginConfigMapper, with the user bean serialized to JSON.
     */
    private object UserInfoMapper : Function<Response<ApiResponse<IGCUserBean>>, String> {
        override fun apply(response: Response<ApiResponse<IGCUserBean>>): String {
            return parseResponse(response)
        }

        private fun parseResponse(response: Response<ApiResponse<IGCUserBean>>): String {
            return if (response.code() != 200) {
                throw Exception("网络连接异常")
            } else if (response.body()?.code == 10000) {
                Gson().toJson(response.body()!!.data)
            } else {
                throw Exception(response.body()?.friendlyMsg)
            }
        }
    }

    /**
     * No decryption here: with code 10000, data is cast to String and emitted as received.
     */
    private object UnbindThirdLoginMapper : Function<Response<ApiResponse<String>>, String> {

        override fun apply(response: Response<ApiResponse<String>>): String {
            return parseResponse(response)
        }

        private fun parseResponse(response: Response<ApiResponse<String>>): String {
            return if (response.code() != 200) {
                throw Exception("网络连接异常")
            } else if (response.body()?.code == 10000) {
                response.body()!!.data as String
            } else {
                throw Exception(response.body()?.friendlyMsg)
            }
        }
    }
    /**
     * Same handling as UnbindThirdLoginMapper, applied to bind responses.
     */
    private object BindThirdLoginMapper : Function<Response<ApiResponse<String>>, String> {

        override fun apply(response: Response<ApiResponse<String>>): String {
            return parseResponse(response)
        }

        private fun parseResponse(response: Response<ApiResponse<String>>): String {
            return if (response.code() != 200) {
                throw Exception("网络连接异常")
            } else if (response.body()?.code == 10000) {
                response.body()!!.data as String
            } else {
                throw Exception(response.body()?.friendlyMsg)
            }
        }
    }
}
