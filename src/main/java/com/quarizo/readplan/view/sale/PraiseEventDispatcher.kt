/*
 * Posts ReadPlanPraiseEvent(5) to the default EventBus only when the result is a SuccessModel.
 * Every other model is ignored.
 */
package com.quarizo.readplan.view.sale

import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.readplan.event.ReadPlanPraiseEvent
import org.greenrobot.eventbus.EventBus

object PraiseEventDispatcher : (LiveDataModel<String>) -> Unit {

    override fun invoke(model: LiveDataModel<String>) {
        when(model) {
            is SuccessModel -> EventBus.getDefault().post(ReadPlanPraiseEvent(5))
            else -> {
            }
        }
    }
}
