/*
 * Reports a user's sign-in event to the live backend and passes the outcome to a caller-supplied
 * callback. The service client is built once, on first use, against the live base URL from the app
 * environment, and each request's subscription goes through addDispose.
 */
package com.quarizo.feature.live.liveroom.model.c

import com.quarizo.feature.live.LiveRepository
import com.quarizo.feature.live.services.IGCSnddLiveServices
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.snddlive.util.subscribeData
import com.drasazo.creator.AppDelegate
import okhttp3.RequestBody

/**
 * <pre>
 * @description : 用戶签到
</pre> *
 */
class SignInModel : LiveRepository() {

    private val mService: IGCSnddLiveServices by lazy {
        createService(IGCSnddLiveServices::class.java,
                AppDelegate.getAppEnv().liveBaseUrl)
    }

    /**
     * 用户上报签到事件
     */
    fun signIn(body: RequestBody, callback: LiveDataBaseRepository.LoadDataCallback<String>) {
        // A failure becomes an ErrorModel whose Throwable message joins code and message, so code
        // 401 with "expired" gives "401->expired".
        addDispose(subscribeData(
                mService.signIn(body),
                { callback.onDataSuccess(SuccessModel(it)) },
                { code, msg -> callback.onDataNotAvailable(ErrorModel(Throwable("$code->$msg"))) }))
    }
}
