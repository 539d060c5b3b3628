/*
 * Sends course requests through one BizService, created on first use from ApiConfig.baseUrl.
 * Reporting hands the call to NetRequestUtils with a no-op success consumer and an ErrorConsumer
 * on the app context, while fetching subscribes directly and passes the data list to the callback.
 */
package com.quarizo.bizmodel

import android.content.Context
import com.quarizo.biz.course.bean.CourseInfo
import com.quarizo.bizmodel.service.BizService
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.utils.RxTransformers
import com.drasazo.creator.AppDelegate
import io.reactivex.functions.Consumer

object CourseReporter {
    private val serviceLazy: Lazy<BizService> = lazy { ServiceFactory.createService(BizService::class.java, ApiConfig.baseUrl) }
    private val service: BizService by serviceLazy

    /**
     * 课程上报
     */
    fun reportCourse(activity: Context?, productId: String, type: Int) {
        NetRequestUtils.request(activity, service.reportCourseInfo(productId, type), Consumer<Any> { }, ErrorConsumer(AppDelegate.getAppContext(), null))
    }


    fun fetchAllCourseUsers(block: (List<CourseInfo>?) -> Unit) {
        service.getAllCourseUsers()
            .compose(RxTransformers.flowableSchedulers())
            .subscribe(Consumer {
                // HTTP failures, any code other than 10000 (including a null body) and stream
                // errors never reach block, so callers get no signal for them; block can still
                // receive null data.
                if (!it.isSuccessful) {
                    return@Consumer
                }
                if (it.body()?.code != 10000) {
                    return@Consumer
                }
                block.invoke(it.body()?.data)
            }, Consumer {
                it.printStackTrace()
            })
    }

}
