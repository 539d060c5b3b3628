/*
 * Requests sale data for an id from the repository and returns it through postCallBack(key).
 */
package com.quarizo.readplan.viewmodel

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.readplan.model.repository.ReadPlanSaleRepository

class ReadPlanSaleViewModel : LiveDataBaseViewModel<ReadPlanSaleRepository>() {

    fun getSaleData(id: String, key: String) {
        mRepository?.loadSaleData(id, postCallBack(key))
    }
}
