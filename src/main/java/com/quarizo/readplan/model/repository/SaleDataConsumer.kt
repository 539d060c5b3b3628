/*
 * Passes a successful RxJava result to the sale data callback. The item is cast to
 * ReadPlanSaleBean and sent to onDataSuccess, wrapped in a SuccessModel.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.readplan.model.bean.ReadPlanSaleBean
import io.reactivex.functions.Consumer

class SaleDataConsumer(private val callback: LoadDataCallback<ReadPlanSaleBean>) :
    Consumer<Any> {
    override fun accept(t: Any?) {
        // If the item is null or of another type, this cast throws before the callback runs.
        onSaleDataLoaded(t as ReadPlanSaleBean)
    }

    fun onSaleDataLoaded(result: ReadPlanSaleBean) {
        callback.onDataSuccess(SuccessModel(result))
    }
}
