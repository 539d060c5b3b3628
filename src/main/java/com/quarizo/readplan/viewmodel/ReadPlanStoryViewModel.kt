/*
 * Loads a story for a plan unit from the repository; the result comes back via the callback from
 * postCallBack(key).
 */
package com.quarizo.readplan.viewmodel

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.readplan.model.repository.ReadPlanStoryRepository

class ReadPlanStoryViewModel : LiveDataBaseViewModel<ReadPlanStoryRepository>() {

    fun getStory(planId: String, unitId: String, key: String) {
        mRepository?.loadStory(planId, unitId, postCallBack(key))
    }
}
