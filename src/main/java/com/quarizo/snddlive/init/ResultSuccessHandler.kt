/*
 * Turns a LeaveRoomResponse callback into a repository success report; the response content is
 * ignored and every call delivers a DataResult holding the fixed string "success".
 */
package com.quarizo.snddlive.init

import com.quarizo.snddlive.mvvm.DataResult
import com.quarizo.snddlive.mvvm.IGCBaseRepository
import com.quarizo.snddlive.netservices.IGCLiveServices

class ResultSuccessHandler(private val callback: IGCBaseRepository.LoadDataCallback<Any>) :
    (IGCLiveServices.LeaveRoomResponse) -> Unit {
    override fun invoke(response: IGCLiveServices.LeaveRoomResponse) {
        notifySuccess(response)
    }

    private fun notifySuccess(response: IGCLiveServices.LeaveRoomResponse) {
        callback.onDataSuccess(DataResult<Any>("success"))
    }
}
