/*
 * Adapts a hot-words request's outcome to a LiveDataBaseRepository callback: the success consumer
 * wraps the bean in a SuccessModel, and the error handler wraps the message in an ErrorModel.
 */
package com.quarizo.feature.search.model

import com.quarizo.feature.search.model.bean.SearchHotWordListBean
import com.quarizo.feature.search.model.history.SearchHistoryDao
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.error.NetErrorHandler
import io.reactivex.functions.Consumer

class SearchModel {

    /**
     * The DAO is built on first access of this property, not when SearchModel is constructed.
     */
    val repository: SearchHistoryDao by lazy {
        SearchHistoryDao()
    }

    // Passes the loaded hot words on to the callback as a success result.
    class HotWordsSuccessConsumer(private val callback: LiveDataBaseRepository.LoadDataCallback<SearchHotWordListBean>): Consumer<SearchHotWordListBean> {
        override fun accept(t: SearchHotWordListBean) = onHotWordsLoaded(t)

        private fun onHotWordsLoaded(t: SearchHotWordListBean) { callback.onDataSuccess(SuccessModel(t)) }
    }

    // Reports a failed hot words request to the callback.
    class HotWordsErrorCallback(private val callback: LiveDataBaseRepository.LoadDataCallback<SearchHotWordListBean>): NetErrorHandler() {
        /**
         * A null msg still yields an ErrorModel, holding a Throwable whose message is null.
         */
        override fun onCommonError(msg: String?) { callback.onDataNotAvailable(ErrorModel(Throwable(msg))) }
    }
}
