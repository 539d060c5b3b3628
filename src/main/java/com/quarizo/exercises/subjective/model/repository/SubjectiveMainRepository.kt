/*
 * Provides paged listing data through SubjectiveMainDataSource and sends like requests for
 * comments. createListing packs course, sort and userId into SubjectMainParams and hands this
 * repository to the paging code. The paging code then calls createData to get data sources that
 * share one lazily created service. praiseComment sends doPraise, ignores the response body and
 * reports either a fixed "success" string or an ErrorModel carrying the error message.
 */
package com.quarizo.exercises.subjective.model.repository

import com.quarizo.exercises.subjective.model.datasource.SubjectiveMainDataSource
import com.quarizo.exercises.subjective.model.service.SubjectiveService
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.EmptyResponse
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.requestEmpty
import com.alvavan.list.Listing
import com.alvavan.list.paging.DataSource
import com.alvavan.list.paging.createListing
import com.drasazo.creator.AppDelegate
import io.reactivex.functions.Consumer

class SubjectiveMainRepository : LiveDataBaseRepository(), DataSource.DataFactory<SubjectiveMainDataSource.SubjectMainParams, Any> {

    override fun createData(): DataSource<SubjectiveMainDataSource.SubjectMainParams, Any> {
        return SubjectiveMainDataSource(service)
    }

    fun createListing(course: String?, sort: String?, userId: String?): Listing<Any> {
        // The arguments must stay in the constructor's order of course, sort and userId, because
        // all three are nullable Strings and a swap would still compile.
        return createListing(this@SubjectiveMainRepository, SubjectiveMainDataSource.SubjectMainParams(course,sort,userId))
    }

    private val service: SubjectiveService by lazy {
        createService(SubjectiveService::class.java, AppDelegate.getAppEnv().liveBaseUrl)
    }

    /**
     * Both commentId and like may be null, and they are passed to doPraise unchanged.
     */
    fun praiseComment(commentId: String?, like: Int?, callback: LiveDataBaseRepository.LoadDataCallback<String>) {
        val dd = requestEmpty(service.doPraise(commentId, like)).subscribe(object : Consumer<EmptyResponse> {
            override fun accept(response: EmptyResponse?) {
                handlePraiseSuccess(response)
            }
            //服务端返回数据
            private fun handlePraiseSuccess(response: EmptyResponse?) {
                // Callers receive the literal "success" whatever the server returned.
                callback.onDataSuccess(SuccessModel("success"))
            }
        }, object : NetErrorHandler() {
            override fun onCommonError(message: String?) {
                // The base error handling runs first, and only then is the caller notified.
                super.onCommonError(message)
                callback.onDataNotAvailable(ErrorModel(Throwable(message)))
            }
        })
        addDispose(dd)
    }



}
