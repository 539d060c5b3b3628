/*
 * Wraps each ScheduleInfoBean it receives in a DataResult and reports it as success to the
 * repository callback, adapting that callback to a plain one-argument function.
 */
package com.quarizo.snddlive.init

import com.quarizo.snddlive.model.room.ScheduleInfoBean
import com.quarizo.snddlive.mvvm.DataResult
import com.quarizo.snddlive.mvvm.IGCBaseRepository

class ScheduleSuccessHandler(private val callback: IGCBaseRepository.LoadDataCallback<ScheduleInfoBean>) :
    (ScheduleInfoBean) -> Unit {
    override fun invoke(scheduleInfoBean: ScheduleInfoBean) {
        notifySuccess(scheduleInfoBean)
    }

    private fun notifySuccess(bean: ScheduleInfoBean) {
        callback.onDataSuccess(DataResult(bean))
    }
}
