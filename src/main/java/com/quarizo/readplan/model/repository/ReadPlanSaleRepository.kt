/*
 * Loads the sale data for one id. The service response goes through unwrapDataChecked. Its value
 * then goes to SaleDataConsumer and any error goes to SaleDataErrorCallback, and both report to
 * the caller's callback.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.unwrapDataChecked
import com.quarizo.readplan.model.bean.ReadPlanSaleBean
import com.quarizo.readplan.model.service.ReadPlanService

class ReadPlanSaleRepository : LiveDataBaseRepository() {

    /**
     * The service is created lazily, on the first load request, and reused after that.
     */
    private val apis: ReadPlanService by lazy {
        createDefaultService(ReadPlanService::class.java)
    }


    fun loadSaleData(id: String, callback: LoadDataCallback<ReadPlanSaleBean>) {
        val dis = apis.getSaleData(id)
            .unwrapDataChecked()
            .subscribe(SaleDataConsumer(callback),
                SaleDataErrorCallback(callback))
        // The subscription is handed to the base repository's addDispose and is not kept here.
        dis.addDispose()
    }
}
