/*
 * Asks the repository for a plan's unit list; the result comes back through the callback that
 * postCallBack builds for the key.
 */
package com.quarizo.readplan.viewmodel

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.readplan.model.repository.ReadPlanHomeUnitRepository

class ReadPlanHomeUnitViewModel : LiveDataBaseViewModel<ReadPlanHomeUnitRepository>() {

    fun unitList(planId: String, key: String) {
        mRepository?.loadUnitList(planId, postCallBack(key))
    }
}
