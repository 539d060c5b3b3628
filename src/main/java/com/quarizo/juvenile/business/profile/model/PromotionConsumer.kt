/*
 * Forwards each promotion switch bean from ProfileRepository.loadPromotionInfo to the callback as
 * a SuccessModel.
 */
package com.quarizo.juvenile.business.profile.model

import com.quarizo.juvenile.business.profile.model.bean.SwitchBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import io.reactivex.functions.Consumer

class PromotionConsumer(private val callback: LoadDataCallback<SwitchBean>) :
    Consumer<SwitchBean> {
    override fun accept(t: SwitchBean) {
        emitSuccess(t)
    }

    private fun emitSuccess(bean: SwitchBean) {
        // Unlike CustomerServiceConsumer, this does not check switchStatus, so every bean is
        // reported.
        callback.onDataSuccess(SuccessModel(bean))
    }
}
