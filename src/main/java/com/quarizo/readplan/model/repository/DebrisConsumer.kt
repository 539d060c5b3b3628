/*
 * Passes a successful RxJava result to the study callback. The item is cast to ReadPlanStudyBean
 * and sent to onDataSuccess, wrapped in a SuccessModel.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.readplan.model.bean.ReadPlanStudyBean
import io.reactivex.functions.Consumer

class DebrisConsumer(private val callback: LoadDataCallback<ReadPlanStudyBean>) : Consumer<Any> {
    override fun accept(t: Any?) {
        // If the item is null or of another type, this cast throws before the callback is reached.
        onDebrisLoaded(t as ReadPlanStudyBean)
    }

    fun onDebrisLoaded(result: ReadPlanStudyBean) {
        callback.onDataSuccess(SuccessModel(result))
    }
}
