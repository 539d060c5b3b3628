/*
 * Handles a study page's repository requests: unit debris, a book's content and an achievement.
 * Each call returns nothing and is answered through postCallBack(key). When mRepository is null,
 * nothing is requested.
 */
package com.quarizo.readplan.viewmodel

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.readplan.model.repository.ReadPlanStudyRepository

class ReadPlanStudyViewModel : LiveDataBaseViewModel<ReadPlanStudyRepository>() {

    fun getDebris(planId: String, unitId: String, key: String) {
        mRepository?.loadDebris(planId, unitId, postCallBack(key))
    }

    /**
     * Unlike getDebris, this also needs the bookId.
     */
    fun getBookContent(planId: String, unitId: String, bookId: String, key: String) {
        mRepository?.loadBookContent(planId, unitId, bookId, postCallBack(key))
    }

    /**
     * Only a single id is passed here, not the plan and unit pair the other methods take.
     */
    fun achievement(id: String, key: String) {
        mRepository?.loadAchievement(id, postCallBack(key))
    }
}
