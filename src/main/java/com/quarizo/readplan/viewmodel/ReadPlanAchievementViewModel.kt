/*
 * Forwards a plan's achievement requests to the repository. Each call passes a callback from
 * postCallBack(key), so the result comes back under the caller's key.
 */
package com.quarizo.readplan.viewmodel

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.readplan.model.repository.ReadPlanAchievementRepository

class ReadPlanAchievementViewModel : LiveDataBaseViewModel<ReadPlanAchievementRepository>() {

    fun achievements(planId: String, key: String) {
        mRepository?.loadAchievements(planId, postCallBack(key))
    }

    /**
     * Takes the same plan id as achievements, but calls loadAchievement rather than
     * loadAchievements.
     */
    fun achievement(planId: String, key: String) {
        mRepository?.loadAchievement(planId, postCallBack(key))
    }
}
