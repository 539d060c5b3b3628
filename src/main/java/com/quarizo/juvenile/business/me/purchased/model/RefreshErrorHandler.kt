/*
 * Error handler bound to a repository callback: common errors run the base handling first, then
 * reach the callback as an ErrorModel wrapping a Throwable built from the message.
 */
package com.quarizo.juvenile.business.me.purchased.model

import com.quarizo.juvenile.business.me.purchased.model.event.RefreshEvent
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.error.LiveErrorHandler
import org.greenrobot.eventbus.EventBus

class RefreshErrorHandler<T> (private val callback: LiveDataBaseRepository.LoadDataCallback<T>): LiveErrorHandler(){

    override fun onCommonError(errorMsg: String?) {
        super.onCommonError(errorMsg)
        callback.onDataNotAvailable(ErrorModel(Throwable(errorMsg)))
    }

    // A finished live course asks the list to refresh
    override fun errorLiveFinish(errorMsg: String?) {
        // Unlike common errors, nothing reaches the callback here, and the base method is not
        // called.
        EventBus.getDefault().post(RefreshEvent())
    }
}
