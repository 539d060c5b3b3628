/*
 * Loads a reading plan's unit list together with whether that plan has been bought, and reports
 * the merged list through a LoadDataCallback. The unit request and the purchase check run as two
 * Flowables and are zipped into a Pair. A failed purchase check is swapped for a not-bought bean,
 * so the purchase check alone does not fail the load. UnitListConsumer marks every unit with the
 * purchase flag before calling onDataSuccess, and UnitListErrorCallback reports any failure that
 * still reaches the subscriber.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.biz.bean.CourseIfBuyBean
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.DDNetConfig
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.request
import com.quarizo.readplan.model.bean.ReadPlanHomeUnitBean
import com.quarizo.readplan.model.service.ReadPlanService
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.zipWith

class ReadPlanHomeUnitRepository : LiveDataBaseRepository() {

    private val apis: ReadPlanService by lazy {
        createService(ReadPlanService::class.java, DDNetConfig.BASE_URL) }

    private val baseApis: DDBaseService by lazy {
        createService(DDBaseService::class.java, DDNetConfig.BASE_URL) }

    fun loadUnitList(planId: String, callback: LoadDataCallback<List<ReadPlanHomeUnitBean>>) {
        // Any failure of this request passes through the zip to UnitListErrorCallback.
        val unitList = request(apis.unitList(planId))
        // Purchase check; a bean with ifBuy = 0 is supplied as the alternative source
        val buyList = request(baseApis.checkProductIfBuy(planId, 0)).onErrorResumeNext(Flowable.just(CourseIfBuyBean().apply {
            ifBuy = 0
        }))
        // zipWith pairs the n-th unit-list emission with the n-th purchase emission, so a result
        // needs one value from each source.
        val disposable = unitList.zipWith(buyList)
                .subscribe(UnitListConsumer(callback), UnitListErrorCallback(callback))
        disposable.addDispose()
    }

    class UnitListConsumer(private val callback: LoadDataCallback<List<ReadPlanHomeUnitBean>>) : Consumer<Pair<List<ReadPlanHomeUnitBean>, CourseIfBuyBean>> {

        override fun accept(t: Pair<List<ReadPlanHomeUnitBean>, CourseIfBuyBean>) {
            t.apply {
                handleUnitList(this)
            }
        }

        private fun handleUnitList(pair: Pair<List<ReadPlanHomeUnitBean>, CourseIfBuyBean>) {
            val unitList = pair.first
            val ifBuyBean = pair.second

            // apply changes each bean in place and returns that same bean. Only ifBuy == 1 counts
            // as bought; the fallback bean's 0, for example, leaves every unit with isBuyReadPlan
            // false.
            val unitBeanList = unitList.map { it.apply { isBuyReadPlan = ifBuyBean.ifBuy == 1 } }

            callback.onDataSuccess(SuccessModel(unitBeanList))
        }
    }

    class UnitListErrorCallback(private val callback: LoadDataCallback<List<ReadPlanHomeUnitBean>>) : NetErrorHandler() {
        /**
         * A null message gives a Throwable whose message is also null.
         */
        override fun onCommonError(message: String?) {
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }
    }
}
