/*
 * Loads one story for a plan id and unit id. The response is unwrapped with unwrapDataChecked.
 * StoryDataConsumer handles the value and StoryErrorCallback handles errors, and both report to
 * the same callback.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.unwrapDataChecked
import com.quarizo.readplan.model.bean.ReadPlanStoryWrapperBean
import com.quarizo.readplan.model.service.ReadPlanService

class ReadPlanStoryRepository : LiveDataBaseRepository() {

    /**
     * The service is created lazily, when loadStory first runs, and then reused.
     */
    private val apis: ReadPlanService by lazy {
        createDefaultService(ReadPlanService::class.java)
    }

    fun loadStory(planId: String, unitId: String, callback: LoadDataCallback<ReadPlanStoryWrapperBean>) {
        val dis = apis.getStory(planId, unitId)
            .unwrapDataChecked()
            .subscribe(
                StoryDataConsumer(callback),
                StoryErrorCallback(callback)
            )
        // The base repository's addDispose takes ownership of the subscription.
        dis.addDispose()
    }
}
