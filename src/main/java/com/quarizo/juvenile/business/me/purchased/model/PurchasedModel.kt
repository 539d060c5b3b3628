/*
 * Loads a user's purchased courses and read plans over the network and reports each result to a
 * LoadDataCallback, registering every subscription through addDispose. loadMergedCourses zips the
 * read-plan and course-list requests. mergeResponses turns the pair into one CourseMergeBean,
 * stamping study dates and sorting plans. buildResultHandler then flattens that bean into display
 * items under a heading. loadPurchasedPage loads a single course page, and loadMore adapts that
 * page through CoursePageToListCallback; separate methods load live-room info and learning
 * progress.
 */
package com.quarizo.juvenile.business.me.purchased.model

import com.blankj.utilcode.util.NetworkUtils
import com.quarizo.bizmodel.bean.course.LiveCourseBean
import com.quarizo.bizmodel.service.LiveBizService
import com.quarizo.bizwidget.title.TitleItem
import com.quarizo.core.exception.ApiException
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.purchased.model.bean.CourseContentPage
import com.quarizo.juvenile.business.me.purchased.model.bean.CourseListBean
import com.quarizo.juvenile.business.me.purchased.model.bean.CourseMergeBean
import com.quarizo.juvenile.business.me.purchased.model.bean.EmptyCourseContentItem
import com.quarizo.juvenile.business.me.purchased.model.bean.ReadPlanBean
import com.quarizo.juvenile.business.me.purchased.model.bean.ReadPlanItemBean
import com.quarizo.juvenile.business.me.purchased.model.services.PurchaseServices
import com.quarizo.libbase.BaseItem
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.InitModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.DDNetConfig
import com.quarizo.libbase.net.DDNetManager
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.net.request
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.utils.planhelper.PlanProgressStore
import com.quarizo.utils.getDp
import com.drasazo.creator.AppDelegate
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import org.json.JSONObject
import retrofit2.Response

class PurchasedModel : LiveDataBaseRepository() {

    /**
     * 获取已购页接口
     */
    val service: PurchaseServices by lazy {
        createService(PurchaseServices::class.java, DDNetConfig.BASE_URL)
    }

    /**
     * Built lazily on first use, against the live base URL from the app environment rather than
     * DDNetConfig.BASE_URL.
     */
    val liveService: LiveBizService by lazy {
        createService(LiveBizService::class.java, AppDelegate.getAppEnv().liveBaseUrl)
    }

    fun loadPurchasedPage(
        pageIndex: Int,
        call: LoadDataCallback<CourseContentPage>,
    ) {
        // Success goes through CourseSuccessConsumer and errors through CourseErrorListener inside
        // ErrorConsumer; both end at call, and the returned subscription is registered via
        // addDispose.
        DDNetManager.request(
            AppDelegate.getApplication(),
            service.getCourseList(pageIndex),
            CourseSuccessConsumer(call),
            ErrorConsumer(AppDelegate.getApplication(), CourseErrorListener(call))
        ).let { it.addDispose() }
    }

    /**
     * The page after the first: its courses and whether it was the last page.
     */
    fun loadMore(
        pageIndex: Int,
        call: LoadDataCallback<CourseListBean>,
    ) {
        // Wrapping call lets the same page request serve callers that expect a CourseListBean.
        loadPurchasedPage(pageIndex, CoursePageToListCallback(call))
    }

    fun loadMergedCourses(
        pageIndex: Int,
        call: LoadDataCallback<Pair<Boolean, List<BaseItem>>>,
    ) {
        // The offline check runs before onDataLoading, so the caller gets only the error and never
        // a loading state.
        if (!NetworkUtils.isConnected()) {
            call.onDataNotAvailable(ErrorModel(Throwable("Net error")))
            return
        }
        call.onDataLoading(LoadingModel(null))
        // A failed request falls back to an empty response so the other one still gets shown
        val readPlanRaw: Flowable<Response<ApiResponse<MutableList<ReadPlanItemBean>>>> =
            service.getReadPlanList()
                .doOnError { it.printStackTrace() }
                .onErrorResumeNext(Flowable.just(Response.success(ApiResponse<MutableList<ReadPlanItemBean>>())))
        val courseRaw: Flowable<Response<ApiResponse<CourseContentPage>>> =
            service.getCourseList(pageIndex)
                .doOnError { it.printStackTrace() }
                .onErrorResumeNext(Flowable.just(Response.success(ApiResponse<CourseContentPage>())))
        // zip emits once both sources have emitted; since both fall back to an empty success, the
        // error consumer here is reached chiefly by the ApiException thrown in mergeResponses.
        val disposable = Flowable.zip(
            readPlanRaw,
            courseRaw
        ) { readPlanResponse, courseResponse ->
            mergeResponses(readPlanResponse, courseResponse)
        }.compose(RxTransformers.flowableSchedulers())
            .subscribe(buildResultHandler(call), Consumer { call.onDataNotAvailable(ErrorModel(it)) })
        disposable.addDispose()
    }

    /**
     * Returned as the onNext lambda, so it runs on whatever thread
     * RxTransformers.flowableSchedulers observes on.
     */
    private fun buildResultHandler(
        callback: LoadDataCallback<Pair<Boolean, List<BaseItem>>>,
    ): (CourseMergeBean) -> Unit {
        return {
            val dataList: MutableList<BaseItem> = ArrayList()
            val readPlan = it.readPlanBean
            // The read-plan block is shown only when it holds at least one plan; an empty or
            // missing one is dropped.
            if (readPlan != null && readPlan.list.size > 0) {
                dataList.add(readPlan)
            }
            val headingTitle = TitleItem(
                formatTitle(it.contentTitle, it.total),
                R.drawable.icon_study_page_already_bought_headings
            )
            // Negative 8dp margins on both sides pull the heading outward past the list's
            // horizontal padding.
            headingTitle.marginLeft = -getDp(8)
            headingTitle.marginRight = -getDp(8)
            dataList.add(headingTitle)
            // A course list with no items is shown as a single EmptyCourseContentItem placeholder
            // instead.
            val emptyCollection =
                if (it.courseContentItems.isEmpty()) createEmptyList() else it.courseContentItems
            dataList.addAll(emptyCollection)
            // First of the pair is hasNextPage, second the flattened items.
            callback.onDataSuccess(SuccessModel(Pair(it.hasNextPage, dataList)))
        }
    }

    private fun formatTitle(title: String, total: Int): String {
        // For example, a title and total of 12 give "title(12)"; a total of 0 or less adds
        // nothing.
        return title + if (total > 0) "($total)" else ""
    }

    /**
     * Replaces anything already in items with the default "my course" heading followed by one
     * empty placeholder.
     */
    fun populateEmptyItems(items: MutableList<BaseItem>) {
        items.clear()
        items.add(
            TitleItem(
                resolveString(R.string.purchased_my_course),
                R.drawable.icon_study_page_already_bought_headings
            )
        )
        items.add(EmptyCourseContentItem())
    }

    private fun createEmptyList(): Collection<BaseItem> {
        val emptyList: MutableList<BaseItem> = ArrayList()
        emptyList.add(EmptyCourseContentItem())
        return emptyList
    }

    private fun mergeResponses(
        respReadPlanSku: Response<ApiResponse<MutableList<ReadPlanItemBean>>>,
        respCourseContent: Response<ApiResponse<CourseContentPage>>,
    ): CourseMergeBean {
        // Either of these two codes in a body aborts the merge with an ApiException carrying its
        // code and friendlyMsg; the read-plan body is checked first, so its code wins when both
        // match. Other codes fall through to normal merging.
        if (respReadPlanSku.body()?.code == 400006 || respReadPlanSku.body()?.code == 400005) {
            throw ApiException(
                respReadPlanSku.body()!!.code,
                respReadPlanSku.body()!!.friendlyMsg
            )
        }
        if (respCourseContent.body()?.code == 400006 || respCourseContent.body()?.code == 400005) {
            throw ApiException(
                respCourseContent.body()!!.code,
                respCourseContent.body()!!.friendlyMsg
            )
        }
        val mergedData = CourseMergeBean()
        val plans = respReadPlanSku.body()?.data
        val contentPage = respCourseContent.body()?.data
        // Study dates must be filled in before sorting, because the second sort orders by them.
        plans?.forEach {
            if (it.readPlanId != null) {
                it.studyDate = PlanProgressStore.getStudyDate(it.readPlanId)
            }
        }
        // The sort is by bought time, newest first.
        if (plans != null && plans.size > 1) {
            plans.sortWith(ReadPlanBoughtTimeComparator())
        }
        // sortWith is stable, so plans end up by study date, newest first, with ties keeping the
        // bought-time order. E.g. A(study 5, bought 1), B(5, 3), C(9, 2) become B,C,A, then C,B,A.
        if (plans != null && plans.size > 1) {
            plans.sortWith(ReadPlanStudyDateComparator())
        }
        // A non-null but empty list still becomes a ReadPlanBean, which buildResultHandler later
        // skips; null data leaves readPlanBean unset.
        if (plans != null) {
            mergedData.readPlanBean = ReadPlanBean(plans)
        }
        // When the course response fell back to empty, the title defaults to the string resource,
        // hasNextPage to false and total to 0, so no count is shown.
        mergedData.contentTitle =
            contentPage?.pageTitle ?: resolveString(R.string.purchased_my_course)
        mergedData.courseContentItems = contentPage?.items
        mergedData.hasNextPage = contentPage?.hasNextPage ?: false
        mergedData.total = contentPage?.total ?: 0
        return mergedData
    }

    fun loadLiveCourse(
        courseId: String,
        scheduleId: String,
        call: LoadDataCallback<LiveCourseBean>,
    ) {
        DDNetManager.request(
            AppDelegate.getApplication(),
            liveService.livingRoomInfo(courseId, scheduleId, 1),
            Consumer { call.onDataSuccess(SuccessModel(it)) },
            ErrorConsumer(AppDelegate.getApplication(), object : CommonErrorListener() {
                // The error message is wrapped in a Throwable after the base listener has handled
                // it.
                override fun onCommonError(message: String) {
                    super.onCommonError(message)
                    call.onDataNotAvailable(ErrorModel(Throwable(message)))
                }
            })
        ).let { it.addDispose() }
    }

    private fun resolveString(res: Int): String {
        return AppDelegate.getApplication().getString(res)
    }

    fun loadLearnProgressRatio(
        productId: String,
        courseType: Int,
        callback: LoadDataCallback<Double>,
    ) {
        // The response is reparsed into a JSONObject via toString for ProgressDoubleConsumer;
        // errors are only printed, and the callback receives no call in that case.
        request(service.getLearnProgress(productId, courseType))
            .map { JSONObject(it.toString()) }
            .subscribe(
                ProgressDoubleConsumer(callback),
                Consumer { it.printStackTrace() }
            )
            .let { it.addDispose() }
    }

    /**
     * Same flow as loadLearnProgressRatio without a course type, delivering an Int through
     * ProgressIntConsumer.
     */
    fun loadLearnProgress(productId: String, callback: LoadDataCallback<Int>) {
        request(service.getLearnProgress(productId))
            .map { JSONObject(it.toString()) }
            .subscribe(
                ProgressIntConsumer(callback),
                Consumer { it.printStackTrace() }
            )
            .let { it.addDispose() }
    }

    /**
     * Adapts the success path of DDNetManager.request to the callback by wrapping each page in a
     * SuccessModel.
     */
    private class CourseSuccessConsumer(
        private val callback: LoadDataCallback<CourseContentPage>,
    ) : Consumer<CourseContentPage> {

        override fun accept(t: CourseContentPage) {
            deliverResult(t)
        }

        fun deliverResult(page: CourseContentPage) {
            callback.onDataSuccess(SuccessModel(page))
        }
    }

    /**
     * Hands a loaded course page on as the list of its courses, marked as the last page when the
     * server has no next one.
     */
    private class CoursePageToListCallback(
        private val callback: LoadDataCallback<CourseListBean>,
    ) : LoadDataCallback<CourseContentPage> {

        /**
         * Init and loading are forwarded with fresh models, since the page-typed data does not fit
         * the list-typed callback.
         */
        override fun onDataInit(model: InitModel<CourseContentPage>) {
            callback.onDataInit(InitModel())
        }

        override fun onDataLoading(model: LoadingModel<CourseContentPage>) {
            callback.onDataLoading(LoadingModel())
        }

        override fun onDataNotAvailable(model: ErrorModel<CourseContentPage>) {
            // Only the Throwable carries over to the new ErrorModel.
            callback.onDataNotAvailable(ErrorModel(model.error))
        }

        override fun onDataSuccess(model: SuccessModel<CourseContentPage>) {
            val page = model.data
            val list: List<BaseItem> = page.items ?: emptyList()
            // A null or false hasNextPage marks the list as last, and null items become an empty
            // list; e.g. hasNextPage null gives CourseListBean(items, true).
            callback.onDataSuccess(SuccessModel(CourseListBean(list, page.hasNextPage != true)))
        }
    }

    private class CourseErrorListener(
        private val callback: LoadDataCallback<CourseContentPage>,
    ) : CommonErrorListener() {

        /**
         * The base listener's handling runs first, then the message reaches the callback as an
         * error.
         */
        override fun onCommonError(message: String) {
            super.onCommonError(message)
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }
    }

    /**
     * Arguments are swapped in compareValues, giving descending bought time with null values last.
     */
    private class ReadPlanBoughtTimeComparator : Comparator<ReadPlanItemBean> {

        override fun compare(o1: ReadPlanItemBean, o2: ReadPlanItemBean): Int {
            return compareValues(o2.boughtTime, o1.boughtTime)
        }
    }

    /**
     * Descending study date with null dates last; meant to run after ReadPlanBoughtTimeComparator
     * so that ties keep that order.
     */
    private class ReadPlanStudyDateComparator : Comparator<ReadPlanItemBean> {

        override fun compare(o1: ReadPlanItemBean, o2: ReadPlanItemBean): Int {
            return compareValues(o2.studyDate, o1.studyDate)
        }
    }
}
