/*
 * Passes customer service switch beans from ProfileRepository.loadCustomerServiceInfo to the
 * callback, but only when the switch status allows it.
 */
package com.quarizo.juvenile.business.profile.model

import com.quarizo.juvenile.business.profile.model.bean.SwitchBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import io.reactivex.functions.Consumer

class CustomerServiceConsumer(private val callback: LoadDataCallback<SwitchBean>) :
    Consumer<SwitchBean> {
    override fun accept(t: SwitchBean) {
        emitSuccess(t)
    }

    private fun emitSuccess(bean: SwitchBean) {
        // Only reported when the switch is on
        if (bean.switchStatus == 1) {
            callback.onDataSuccess(SuccessModel(bean))
        }
    }
}
