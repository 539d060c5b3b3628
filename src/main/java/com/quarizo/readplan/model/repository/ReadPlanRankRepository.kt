/*
 * Fetches a reading plan's ranking list and a separate list of ranking tips, each through its own
 * request and its own LoadDataCallback. Each load method subscribes to the wrapped service call
 * with a success consumer and an error handler, then hands the Disposable to addDispose. The
 * consumers pass the received list unchanged inside a SuccessModel. The error handlers wrap the
 * onCommonError message in an ErrorModel. The two loads share only the lazily created service, so
 * they can be called in any order.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.DDNetConfig
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.request
import com.quarizo.readplan.model.bean.ReadPlanRankItemBean
import com.quarizo.readplan.model.bean.ReadPlanRankTipBean
import com.quarizo.readplan.model.service.ReadPlanService
import io.reactivex.functions.Consumer

class ReadPlanRankRepository : LiveDataBaseRepository() {

    /**
     * The service is created on first use and then reused by both load methods.
     */
    private val apis: ReadPlanService by lazy { createService(ReadPlanService::class.java, DDNetConfig.BASE_URL) }

    /**
     * type and planId are passed to apis.rank unchanged.
     */
    fun loadRank(type: Int, planId: String, callback: LoadDataCallback<List<ReadPlanRankItemBean>>) {
        val disposable = request(apis.rank(type, planId))
                .subscribe(RankConsumer(callback), RankErrorCallback(callback))
        disposable.addDispose()
    }

    /**
     * Takes no arguments, so the tip list does not depend on a plan or ranking type.
     */
    fun loadRankTip(callback: LoadDataCallback<List<ReadPlanRankTipBean>>) {
        val disposable = request(apis.rankTip())
                .subscribe(RankTipConsumer(callback), RankTipErrorCallback(callback))
        disposable.addDispose()
    }

    /**
     * An empty list is still delivered through onDataSuccess rather than treated as an error.
     */
    class RankConsumer(private val callback: LoadDataCallback<List<ReadPlanRankItemBean>>) : Consumer<List<ReadPlanRankItemBean>> {
        override fun accept(t: List<ReadPlanRankItemBean>) {
            t.apply { handleRankList(this) }
        }

        private fun handleRankList(list: List<ReadPlanRankItemBean>) {
            callback.onDataSuccess(SuccessModel(list))
        }
    }

    /**
     * A null message from onCommonError becomes a Throwable with a null message.
     */
    class RankErrorCallback(private val callback: LoadDataCallback<List<ReadPlanRankItemBean>>) : NetErrorHandler() {
        override fun onCommonError(message: String?) {
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }
    }

    class RankTipConsumer(private val callback: LoadDataCallback<List<ReadPlanRankTipBean>>) : Consumer<List<ReadPlanRankTipBean>> {
        override fun accept(t: List<ReadPlanRankTipBean>) {
            t.apply { handleRankTipList(this) }
        }

        private fun handleRankTipList(list: List<ReadPlanRankTipBean>) {
            callback.onDataSuccess(SuccessModel(list))
        }
    }

    /**
     * Mirrors RankErrorCallback but reports to the tip-list callback.
     */
    class RankTipErrorCallback(private val callback: LoadDataCallback<List<ReadPlanRankTipBean>>) : NetErrorHandler() {
        override fun onCommonError(message: String?) {
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }
    }

}
