/*
 * Fetches a plan's index data from the repository; the result arrives through postCallBack(key),
 * and nothing happens when mRepository is null.
 */
package com.quarizo.readplan.viewmodel

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.readplan.model.repository.ReadPlanHomeRepository

class ReadPlanHomeViewModel : LiveDataBaseViewModel<ReadPlanHomeRepository>() {

    fun fetchPlanIndex(planId: String, key: String) {
        mRepository?.loadPlanIndex(planId, postCallBack(key))
    }
}
