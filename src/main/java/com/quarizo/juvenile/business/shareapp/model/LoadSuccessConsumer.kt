/*
 * RxJava Consumer for a successful load: each ShareAppInfoBean it receives is wrapped in a
 * SuccessModel and passed to the callback's onDataSuccess.
 */
package com.quarizo.juvenile.business.shareapp.model

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import io.reactivex.functions.Consumer

class LoadSuccessConsumer(private val callback: LiveDataBaseRepository.LoadDataCallback<ShareAppInfoBean>) :
    Consumer<ShareAppInfoBean> {

    /**
     * Delegates to handleSuccess, so the same path can also be called directly.
     */
    override fun accept(bean: ShareAppInfoBean) {
        handleSuccess(bean)
    }

    /**
     * 成功
     */
    fun handleSuccess(bean: ShareAppInfoBean) {
        callback.onDataSuccess(SuccessModel(bean))
    }
}
