/*
 * Fetches the rank screen's head and one rank's product list through a lazily built RankService.
 * Each load reports to its LoadDataCallback first with a loading state, then with either a success
 * holding the unwrapped data or an error model. Each subscription is handed to addDispose.
 */
package com.quarizo.feature.rank.model

import com.quarizo.feature.rank.bean.RankHeadBean
import com.quarizo.feature.viewbinder.subject.SubjectBean
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.DDNetConfig
import com.quarizo.libbase.net.unwrapDataChecked

/**
 * Loads the head of the rank screen and the products of one rank; each result (or failure) goes
 * to the callback, after a loading state.
 */
class RankRepository : LiveDataBaseRepository() {

    /**
     * Built on first use, against DDNetConfig.BASE_URL.
     */
    private val service: RankService by lazy { createService(RankService::class.java, DDNetConfig.BASE_URL) }

    fun loadRankHead(callback: LoadDataCallback<RankHeadBean>) {
        // Loading is reported before the request is made.
        callback.onDataLoading(LoadingModel(null))
        service.rankHead()
                .unwrapDataChecked()
                .subscribe({ callback.onDataSuccess(SuccessModel(it)) },
                        { callback.onDataNotAvailable(ErrorModel(it)) })
                .addDispose()
    }

    fun loadRankList(type: Int, callback: LoadDataCallback<List<SubjectBean>>) {
        callback.onDataLoading(LoadingModel(null))
        // The type is sent as the query of the list request.
        service.rankList(type)
                .unwrapDataChecked()
                .subscribe({ callback.onDataSuccess(SuccessModel(it.products ?: emptyList())) },
                        { callback.onDataNotAvailable(ErrorModel(it)) })
                .addDispose()
    }
}
