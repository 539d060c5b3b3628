/*
 * Posts a ReadPlanPraiseEvent of type 5 on the default EventBus when a praise result is a
 * SuccessModel, and ignores every other result.
 */
package com.quarizo.readplan.view.report

import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.readplan.event.ReadPlanPraiseEvent
import org.greenrobot.eventbus.EventBus

object PraiseLiveDataListener : (LiveDataModel<String>?) -> Unit {
    override fun invoke(model: LiveDataModel<String>?) {
        if (model is SuccessModel<*>) {
            EventBus.getDefault().post(ReadPlanPraiseEvent(5))
        }
    }

}
