/*
 * Fetches a topic's product list over the network and reports each stage to a LoadDataCallback:
 * loading first, then either success with the topic's products or an error. The request's
 * disposable is passed to the base repository through addDispose.
 */
package com.quarizo.feature.secondary.subject.model

import android.content.Context
import com.quarizo.feature.viewbinder.subject.SubjectBean
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.DDNetConfig
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import io.reactivex.functions.Consumer

class SubjectListRepository : LiveDataBaseRepository() {

    private val subjectService: SubjectService = createService(SubjectService::class.java, DDNetConfig.BASE_URL)

    fun loadTopicList(context: Context, topicId: String, callback: LoadDataCallback<List<SubjectBean>>) {
        // Loading is reported before the request starts, so the caller can show progress before
        // any result or error arrives.
        callback.onDataLoading(LoadingModel(null))

        val disposable = NetRequestUtils.request(context, subjectService.subjectList(topicId), TopicConsumer(callback),
                ErrorConsumer(context, object : CommonErrorListener() {
                    override fun onCommonError(errorMessage: String?) {
                        // A null error message still produces an ErrorModel, holding a Throwable
                        // whose message is null.
                        callback.onDataNotAvailable(ErrorModel(Throwable(errorMessage)))
                    }
                }))

        addDispose(disposable)
    }

    /**
     * Receives the TopicBean taken from the response and passes its products list unchanged to the
     * callback as a SuccessModel.
     */
    private class TopicConsumer(private val callback: LoadDataCallback<List<SubjectBean>>) : Consumer<TopicBean> {

        override fun accept(bean: TopicBean) {
            handleTopic(bean)
        }

        private fun handleTopic(bean: TopicBean) {
            callback.onDataSuccess(SuccessModel(bean.products))
        }
    }
}
