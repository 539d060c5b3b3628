/*
 * Passes a successful RxJava result to a repository callback. Each item is cast to the medal
 * detail bean and sent to onDataSuccess, wrapped in a SuccessModel.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.readplan.model.bean.ReadPlanMedalDetailBean
import io.reactivex.functions.Consumer

class AchievementConsumer(private val callback: LoadDataCallback<ReadPlanMedalDetailBean>) : Consumer<Any> {
    override fun accept(t: Any?) {
        // If the item is null or of another type, this cast throws instead of calling the
        // callback.
        onAchievementLoaded(t as ReadPlanMedalDetailBean)
    }

    fun onAchievementLoaded(result: ReadPlanMedalDetailBean) {
        callback.onDataSuccess(SuccessModel(result))
    }
}
