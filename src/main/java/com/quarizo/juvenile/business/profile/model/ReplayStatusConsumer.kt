/*
 * Forwards each new comment state bean emitted by ProfileRepository.loadReplayStatus to the
 * callback as a SuccessModel.
 */
package com.quarizo.juvenile.business.profile.model

import com.quarizo.juvenile.business.profile.model.bean.NewCommentStateBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import io.reactivex.functions.Consumer

class ReplayStatusConsumer(private val callback: LoadDataCallback<NewCommentStateBean>) :
    Consumer<NewCommentStateBean> {
    override fun accept(t: NewCommentStateBean) {
        emitSuccess(t)
    }

    private fun emitSuccess(bean: NewCommentStateBean) {
        // There is no filtering here, so every bean reaches onDataSuccess unchanged.
        callback.onDataSuccess(SuccessModel(bean))
    }
}
