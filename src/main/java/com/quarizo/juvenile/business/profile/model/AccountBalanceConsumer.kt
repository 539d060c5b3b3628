/*
 * Forwards each account balance bean emitted by the request in
 * ProfileRepository.loadAccountBalance to the caller's callback as a SuccessModel.
 */
package com.quarizo.juvenile.business.profile.model

import com.quarizo.juvenile.business.me.account.bean.AccountBalanceBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import io.reactivex.functions.Consumer

class AccountBalanceConsumer(private val callback: LoadDataCallback<AccountBalanceBean>) :
    Consumer<AccountBalanceBean> {
    override fun accept(t: AccountBalanceBean) {
        emitSuccess(t)
    }

    private fun emitSuccess(bean: AccountBalanceBean) {
        // There is no filtering here, so every emitted bean reaches onDataSuccess unchanged.
        callback.onDataSuccess(SuccessModel(bean))
    }
}
