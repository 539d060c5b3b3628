/*
 * Issues course-related network calls and routes each result to a LiveData load callback. Every
 * method builds a call from the lazily created service, runs it through request, subscribes a
 * success consumer and an error handler built around the same callback, and passes the resulting
 * disposable to addDispose. Results reach callers only through the callback, and no method returns
 * data. praiseCourseComment takes no callback at all.
 */
package com.quarizo.course.model.callback

import com.quarizo.bizmodel.bean.course.CourseVideoSectionBean
import com.quarizo.course.model.service.CourseService
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.DDNetConfig
import com.quarizo.libbase.net.request
import com.quarizo.models.course.BookDetailBean
import com.quarizo.models.course.CheckPurchased
import com.quarizo.models.course.CourseAudioBean
import com.quarizo.models.course.CourseDetailBean
import com.quarizo.models.course.CoursePriceBean
import com.quarizo.models.course.CourseRecommendBean
import com.quarizo.models.course.ReadPlanVerifyBean

class CourseRepository : LiveDataBaseRepository() {

    /**
     * The service is created on first use against DDNetConfig.BASE_URL, and every later call
     * reuses the same instance.
     */
    private val apis: CourseService by lazy {
        createService(CourseService::class.java, DDNetConfig.BASE_URL)
    }

    fun loadCourseDetail(audioPid: String, productType: Int, callback: LiveDataBaseRepository.LoadDataCallback<CourseDetailBean>) {
        val dispose = request(apis.courseDetail(audioPid, productType))
            .subscribe(CourseDetailConsumer(callback), CommonErrorForwarder(callback))
        addDispose(dispose)
    }

    fun loadBookDetail(coursePid: String, callback: LiveDataBaseRepository.LoadDataCallback<BookDetailBean>) {
        val dispose = request(apis.bookIntro(coursePid))
            .subscribe(BookDetailConsumer(callback), BookDetailErrorHandler(callback))
        addDispose(dispose)
    }

    fun loadBookAudios(bookPid: String?, callback: LiveDataBaseRepository.LoadDataCallback<List<CourseAudioBean.AudioInfo>>) {
        val dispose = request(apis.bookAudioList(bookPid))
            .map(AudioInfoExtractor)
            .subscribe(AudioListConsumer(callback), AudioListErrorHandler(callback))
        addDispose(dispose)
    }

    fun loadCourseAudios(coursePid: String?, callback: LiveDataBaseRepository.LoadDataCallback<List<CourseAudioBean>>) {
        // The second argument is fixed at 1 for every call.
        val dispose = request(apis.courseAudiosWithSections(coursePid, 1))
            .subscribe(CourseAudioListConsumer(callback), CourseAudioErrorHandler(callback))
        addDispose(dispose)
    }

    fun checkPurchased(audioBean: CourseAudioBean.AudioInfo, productPid: String?, productType: Int, callback: LiveDataBaseRepository.LoadDataCallback<CheckPurchased>) {
        // The audio entry is not sent to the server; the consumer attaches it to the response, so
        // the callback receives it together with the purchase status.
        val consumer = CheckPurchasedConsumer(callback, audioBean)
        val onError = CheckPurchasedErrorHandler(callback)
        val dispose = request(apis.checkProductIfBuy(productPid, productType))
            .subscribe(consumer, onError)
        addDispose(dispose)
    }

    fun loadDemandVideos(coursePid: String?, callback: LiveDataBaseRepository.LoadDataCallback<List<CourseVideoSectionBean>>) {
        // DEMAND_VIDEOS_PAGE_SIZE, which is 1, is passed as the size argument.
        val dispose = request(apis.getAllDemandVideos(coursePid, DEMAND_VIDEOS_PAGE_SIZE))
            .subscribe(DemandVideoListConsumer(callback), DemandVideoErrorHandler(callback))
        addDispose(dispose)
    }

    fun loadRecommendList(bookPid: String?, callback: LiveDataBaseRepository.LoadDataCallback<List<CourseRecommendBean>>) {
        val dispose = request(apis.getRecommendList(bookPid))
            .subscribe(RecommendListConsumer(callback), RecommendErrorForwarder(callback))
        addDispose(dispose)
    }

    fun loadRecommendPrice(audioPid: String?, productId: String?, productType: Int, callback: LiveDataBaseRepository.LoadDataCallback<CoursePriceBean>) {
        val dispose = request(apis.getRecommendPrice(audioPid, productId, productType))
            .subscribe(CoursePriceConsumer(callback), CoursePriceErrorForwarder(callback))
        addDispose(dispose)
    }

    fun praiseCourseComment(commentId: String?) {
        // Success is discarded and errors go to a handler that overrides no hooks, so the caller
        // learns of neither outcome.
        val dispose = request(apis.courseCommentPraise(commentId))
            .subscribe(NoOpConsumer, EmptyErrorHandler())
        addDispose(dispose)
    }

    fun loadReadPlanVerify(audioIds: List<String>?, callback: LiveDataBaseRepository.LoadDataCallback<ReadPlanVerifyBean>) {
        val dispose = request(apis.readPlanVerify(audioIds))
            .subscribe(ReadPlanVerifyConsumer(callback), ReadPlanVerifyErrorForwarder(callback))
        addDispose(dispose)
    }

    companion object {

        /**
         * This value is passed as the size argument of getAllDemandVideos.
         */
        private const val DEMAND_VIDEOS_PAGE_SIZE = 1
    }
}
