/*
 * Forwards each coin mall bean emitted by ProfileRepository.loadCoinMallUrl to the caller's
 * callback as a SuccessModel.
 */
package com.quarizo.juvenile.business.profile.model

import com.quarizo.juvenile.business.profile.model.bean.CoinMallBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import io.reactivex.functions.Consumer

class CoinMallConsumer(private val callback: LoadDataCallback<CoinMallBean>) :
    Consumer<CoinMallBean> {
    override fun accept(t: CoinMallBean) {
        emitSuccess(t)
    }

    private fun emitSuccess(bean: CoinMallBean) {
        // Every emitted bean is passed on unchanged, with no check on its contents.
        callback.onDataSuccess(SuccessModel(bean))
    }
}
