/*
 * Builds paged homework listings through ChineseClassHomeworkDataSource and loads the list of
 * Chinese class courses from the network. The paging code calls createData whenever it needs a
 * data source, and every data source shares the one lazily created service. createListing wraps
 * the sort value in CourseParams and passes this repository in as the factory.
 * loadChineseClassCourses reports success to the caller's callback first and then to dataCallback,
 * if one was set. Errors reach the callback as an ErrorModel that carries only the message.
 */
package com.quarizo.exercises.subjective.model.repository

import com.quarizo.bizwidget.chineseclass.ChineseClassCourseSelectListBean
import com.quarizo.exercises.subjective.model.datasource.ChineseClassHomeworkDataSource
import com.quarizo.exercises.subjective.model.service.SubjectiveService
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.request
import com.alvavan.list.Listing
import com.alvavan.list.paging.DataSource
import com.alvavan.list.paging.createListing
import com.drasazo.creator.AppDelegate
import io.reactivex.functions.Consumer

class ChineseClassHomeworkListRepository : LiveDataBaseRepository(), DataSource.DataFactory<ChineseClassHomeworkDataSource.CourseParams, Any> {

    /**
     * Each call returns a new data source, but all of them share the same service instance.
     */
    override fun createData(): DataSource<ChineseClassHomeworkDataSource.CourseParams, Any> {
        return ChineseClassHomeworkDataSource(mService)
    }

    fun createListing(sort: String?): Listing<Any> {
        // The unqualified call resolves to the imported top-level createListing because it takes
        // two arguments, so it does not recurse into this method.
        return createListing(this@ChineseClassHomeworkListRepository, ChineseClassHomeworkDataSource.CourseParams(sort))
    }

    /**
     * The service is created on first use, against the liveBaseUrl of the current app environment.
     */
    private val mService: SubjectiveService by lazy {
        createService(SubjectiveService::class.java, AppDelegate.getAppEnv().liveBaseUrl)
    }


    fun loadChineseClassCourses(callback: LiveDataBaseRepository.LoadDataCallback<ChineseClassCourseSelectListBean>) {
        val dd = request(mService.getChineseClassCourseList()).subscribe(object : Consumer<ChineseClassCourseSelectListBean> {
            private fun handleSuccess(bean: ChineseClassCourseSelectListBean) {
                callback.onDataSuccess(SuccessModel(bean))
                // This runs after the caller's callback, and it does nothing if setDataCallback
                // was never called.
                dataCallback?.postEventNoStatus(bean)
            }

            override fun accept(bean: ChineseClassCourseSelectListBean) {
                handleSuccess(bean)
            }

        }, object : NetErrorHandler() {
            override fun onCommonError(message: String?) {
                // Only the message string is kept, wrapped in a new Throwable.
                callback.onDataNotAvailable(ErrorModel(Throwable(message)))
            }
        })
        addDispose(dd)
    }

    /**
     * Each call to setDataCallback replaces the previous listener, so only one is notified.
     */
    private var dataCallback: DataCallbackInterface? = null

    interface DataCallbackInterface {
        fun postEventNoStatus(listBean: ChineseClassCourseSelectListBean)
    }

    fun setDataCallback(dataCallback: DataCallbackInterface) {
        this.dataCallback = dataCallback
    }
}
