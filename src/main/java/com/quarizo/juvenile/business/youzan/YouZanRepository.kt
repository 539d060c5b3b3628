/*
 * Requests tokens from the service on the io scheduler and reports the outcome to a
 * LoadDataCallback on the main thread. TokenMapper unwraps the Retrofit Response to its body. Each
 * emitted result goes to TokenSuccessConsumer, and each error goes to TokenErrorConsumer. The
 * subscription is passed to addDispose.
 */
package com.quarizo.juvenile.business.youzan

import com.quarizo.juvenile.business.youzan.bean.YouZanTokenBean
import com.quarizo.juvenile.business.youzan.service.YouZanService
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.DDNetConfig

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

class YouZanRepository : LiveDataBaseRepository() {

    private val mService by lazy {
        // The service is built on the first fetchTokens call, against DDNetConfig.BASE_URL.
        createService(YouZanService::class.java, DDNetConfig.BASE_URL)
    }

    fun fetchTokens(postCallBack: LoadDataCallback<YouZanTokenBean>) {
        val dispose = mService.tokens()
                .map(TokenMapper::mapTokenResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TokenSuccessConsumer(postCallBack), TokenErrorConsumer(postCallBack))

        dispose.addDispose()
    }

    object TokenMapper {
        fun mapTokenResponse(it: Response<ApiResponse<YouZanTokenBean>>): ApiResponse<YouZanTokenBean>? {
            // Retrofit's body() is null for non-2xx responses. RxJava 2 map turns a null result
            // into a NullPointerException, so such a response reaches TokenErrorConsumer.
            return it.body()
        }
    }

    class TokenSuccessConsumer(private val callback: LoadDataCallback<YouZanTokenBean>) : Consumer<ApiResponse<YouZanTokenBean>?> {
        override fun accept(t: ApiResponse<YouZanTokenBean>?) {
            dispatchResult(t)
        }

        private fun dispatchResult(response: ApiResponse<YouZanTokenBean>?) {
            // A missing response or missing data becomes an error. It uses friendlyMsg when
            // present, otherwise the fixed "数据错误." text.
            if (response == null || response.data == null) {
                val msg = response?.friendlyMsg ?: "数据错误."
                callback.onDataNotAvailable(ErrorModel(Throwable(msg)))
            } else {
                callback.onDataSuccess(SuccessModel(response.data))
            }
        }
    }

    class TokenErrorConsumer(private val callback: LoadDataCallback<YouZanTokenBean>) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            dispatchError(t)
        }

        private fun dispatchError(e: Throwable) {
            // The incoming throwable is not used, so every failure reports the same fixed message.
            callback.onDataNotAvailable(ErrorModel(Throwable("数据错误.")))
        }
    }
}
