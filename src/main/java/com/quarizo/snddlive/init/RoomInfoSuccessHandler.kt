/*
 * Forwards each loaded IGCRoomInfoBean to the repository callback as a successful DataResult, so
 * it can serve wherever a one-argument function over the bean is expected.
 */
package com.quarizo.snddlive.init

import com.quarizo.snddlive.model.config.IGCRoomInfoBean
import com.quarizo.snddlive.mvvm.DataResult
import com.quarizo.snddlive.mvvm.IGCBaseRepository

class RoomInfoSuccessHandler(private val callback: IGCBaseRepository.LoadDataCallback<IGCRoomInfoBean>) :
    (IGCRoomInfoBean) -> Unit {
    override fun invoke(bean: IGCRoomInfoBean) {
        notifySuccess(bean)
    }

    private fun notifySuccess(bean: IGCRoomInfoBean) {
        callback.onDataSuccess(DataResult(bean))
    }
}
