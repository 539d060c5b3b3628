/*
 * Forwards each recommended activity bean emitted by ProfileRepository.loadRecommendActivity to
 * the callback as a SuccessModel.
 */
package com.quarizo.juvenile.business.profile.model

import com.quarizo.juvenile.business.profile.model.bean.RecommendActBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import io.reactivex.functions.Consumer

class RecommendActConsumer(private val callback: LoadDataCallback<RecommendActBean>) :
    Consumer<RecommendActBean> {
    override fun accept(t: RecommendActBean) {
        emitSuccess(t)
    }

    private fun emitSuccess(bean: RecommendActBean) {
        // Every emitted bean is passed on unchanged, with no check on its contents.
        callback.onDataSuccess(SuccessModel(bean))
    }
}
