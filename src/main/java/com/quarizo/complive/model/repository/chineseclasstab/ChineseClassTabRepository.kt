/*
 * Loads the Chinese class tab as a page of cards. A template request for the current user returns
 * a list of modules, each module's type and url pick a second request, and the replies are merged
 * into one list for the data callback. loadData reports loading and builds a shared pipeline but
 * does not start it. subscribeData must be called after it to run that pipeline with a timeout,
 * collect every reply into one list and pass it to handleNetData. handleNetData drops bad replies,
 * matches each reply back to its module by url, and lets installModuleData turn each payload into
 * display beans. The modules list and the dataPending flag are shared between the pipeline and
 * these handlers.
 */
package com.quarizo.complive.model.repository.chineseclasstab

import com.quarizo.bizmodel.bean.course.LiveCourseBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassBannerBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassBuyCourseBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassCategoryBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassDoingAuxBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassDoneAuxBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassLongTimeBannerBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassModuleBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassParentsSayBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassPeriodGeniusBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassRemindAuxBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassRemindEmptyBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassRemindStateBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassToDoAuxBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassTopicBean
import com.quarizo.complive.model.service.ChineseClassService
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.unwrapDataChecked
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.CollectionUtils
import com.drasazo.creator.AppDelegate
import com.orhanobut.logger.Logger
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher
import retrofit2.Response
import java.util.concurrent.TimeUnit

class ChineseClassTabRepository : LiveDataBaseRepository() {

    /**
     * Receives the merged card list once at least one module yields a bean; while it is null the
     * list is dropped.
     */
    private var dataCallback: DataCallbackInterface? = null
    /**
     * Built by loadData and only run by subscribeData; while it is still null, subscribeData
     * subscribes to nothing.
     */
    private var pendingFlowable: Flowable<Any>? = null
    /**
     * Current subscription; subscribeData disposes it before starting a new run, so an older run
     * stops delivering results.
     */
    private var disposable: Disposable? = null
    /**
     * Receives loading, success and not-available states; replaced on every loadData call.
     */
    private var postCallBack: LoadDataCallback<String>? = null

    private val tag = "ChineseClassRepository"
    /**
     * Seconds allowed before the first reply and between consecutive replies; a longer gap ends
     * the run with what has arrived so far.
     */
    private val timeout = 8L
    /**
     * True until handleNetData posts a non-empty list; the completion handler reads it to decide
     * whether to report that no data is available.
     */
    private var dataPending = true

    /**
     * Modules from the latest template reply, kept so handleNetData can match each card reply to
     * its module by url.
     */
    private var modules: List<ChineseClassModuleBean>? = null

    interface DataCallbackInterface {
        fun postEventNoStatus(data: List<Any>)
    }

    /**
     * Created on first use against the live base url from the app environment.
     */
    private val mService by lazy {
        createService(ChineseClassService::class.java, AppDelegate.getAppEnv().liveBaseUrl)
    }

    fun setDataCallback(dataCallback: DataCallbackInterface) {
        this.dataCallback = dataCallback
    }

    fun loadData(postCallBack: LoadDataCallback<String>) {
        this.postCallBack = postCallBack
        // Reset so that a success from an earlier load cannot hide a failure of this one.
        dataPending = true

        postCallBack.onDataLoading(LoadingModel(null))

        // Template reply, then each module emitted one by one, then one request per module.
        // concatMapEager subscribes to the module requests together but emits their replies in
        // module order. Its delayError flag keeps a failing module from cutting off the others
        // until the rest have finished. share lets concurrent subscribers use one upstream run.
        pendingFlowable = mService.getTemplate(userId = UserManager.getCurrentPid()).toFlowable(BackpressureStrategy.BUFFER)
                .map { ddResponseResponse ->
                    Logger.d("$tag#Frame data call back.")
                    // Assumes a non-null body whose data is an ArrayList; anything else throws
                    // here, and the chain errors before any module request is made.
                    ddResponseResponse.body()!!.data as ArrayList<ChineseClassModuleBean>
                }
                .concatMap { chineseClassModulesBean ->
                    modules = chineseClassModulesBean
                    Flowable.fromIterable(chineseClassModulesBean)
                }
                .concatMapEagerDelayError({
                    Logger.d("$tag#Modules flowable building.")
                    buildModuleFlowable(it)
                }, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .share()
    }


    /**
     * Picks a module's card request by moduleType and uses the module's url as the request path.
     * It starts from an error flowable, which stays in place for an unknown type or a null url.
     * With delayError, that error only surfaces after the other modules have replied, and
     * subscribeData turns it into the end of the stream.
     */
    private fun buildModuleFlowable(bean: ChineseClassModuleBean): Flowable<*>? {
        var ob: Flowable<*> = Flowable.error<Any>(Throwable("not found style id"))

        when (bean.moduleType) {
            ChineseClassModuleBean.CARD_BANNER_TOP -> bean.url?.let {
                ob = mService.banner(it).toFlowable(BackpressureStrategy.BUFFER)
            }

            ChineseClassModuleBean.CARD_CATEGORY_ENTRANCE -> bean.url?.let {
                ob = mService.category(it).toFlowable(BackpressureStrategy.BUFFER)
            }

            ChineseClassModuleBean.CARD_PARENT_SAY -> bean.url?.let {
                ob = mService.parentSay(it).toFlowable(BackpressureStrategy.BUFFER)
            }

            ChineseClassModuleBean.CARD_PERIOD_GENIUS -> bean.url?.let {
                ob = mService.peroidGenius(it).toFlowable(BackpressureStrategy.BUFFER)
            }

            ChineseClassModuleBean.CARD_LONG_TIME -> bean.url?.let {
                ob = mService.longTime(it).toFlowable(BackpressureStrategy.BUFFER)
            }

            ChineseClassModuleBean.CARD_TOPIC -> bean.url?.let {
                ob = mService.topic(it).toFlowable(BackpressureStrategy.BUFFER)
            }

            ChineseClassModuleBean.CARD_REMIND -> bean.url?.let {
                ob = mService.remind(it).toFlowable(BackpressureStrategy.BUFFER)
            }

            ChineseClassModuleBean.CARD_BUY_COURSE -> bean.url?.let {
                ob = mService.buyCourse(it).toFlowable(BackpressureStrategy.BUFFER)
            }
            else -> {
            }
        }
        return ob
    }

    /**
     * Call after loadData. Any error, including a timeout, is replaced by an empty stream, so
     * toList still emits the replies gathered so far as one list. For example, with four modules
     * where the third is slow past the timeout, the list holds only the first two replies, because
     * later replies wait behind the third.
     */
    fun subscribeData() {
        disposable?.dispose()

        disposable = pendingFlowable
                ?.timeout(timeout, TimeUnit.SECONDS)
                ?.onErrorResumeNext(Flowable.empty<Any>() as Publisher<Any>)
                ?.toList()
                ?.toFlowable()
                ?.subscribe(Consumer { mutableList ->
                    handleNetData(mutableList)
                }, io.reactivex.functions.Consumer { throwable ->
                    Logger.d("$tag#fetch data error.")
                }, io.reactivex.functions.Action {
                    // onComplete follows onNext, so a handleNetData that built cards has already
                    // cleared dataPending. The flag stays true when the collected list held
                    // nothing usable.
                    if (dataPending) {
                        postCallBack?.onDataNotAvailable(ErrorModel(Throwable("error.")))
                    }
                })

        disposable?.let { addDispose(it) }
    }


    /**
     * 获取数据成功 - 兜底 & 监测
     */
    private fun handleNetData(list: List<Any>) {
        Logger.d("$tag#handleNetData $list")

        // Beans are added in reply order, which follows module order from the template.
        val dataList = ArrayList<Any>()


        for (i in list.indices) {
            // Skips replies that are null, not code 200, without a body, or whose body is not an
            // ApiResponse.
            if (!checkDataValid(list[i])) {
                Logger.d("$tag#handleNetData invalid data.")
                continue
            }

            val response = list[i] as Response<*>

            var chineseClassModuleBean: ChineseClassModuleBean? = null

            try {
                // Takes the first module whose url occurs anywhere in the request url; for
                // example, module url api/banner matches a request url ending in api/banner?id=1.
                // If none matches, the beans are built with a null module.
                chineseClassModuleBean = modules?.find { moduleBean ->
                    moduleBean.url?.let { response.raw().request().url().toString().contains(it) } == true
                }

                val ddResponse = response.body() as ApiResponse<*>
                val moduleData = installModuleData(ddResponse.data, chineseClassModuleBean)

                dataList.addAll(moduleData)
            } catch (e: Exception) {
                // An exception drops only this reply; the remaining replies are still processed.
                e.printStackTrace()
            }
        }

        // Success is reported only when some card was built; otherwise dataPending stays true and
        // completion reports that no data is available.
        if (!CollectionUtils.isEmpty(dataList)) {
            postCallBack?.onDataSuccess(SuccessModel("successful -- get net data. "))
            dataCallback?.postEventNoStatus(dataList)
            dataPending = false
        }
    }


    /**
     * Turns one reply payload into the beans the tab shows and attaches the matched module to
     * each. A payload with no usable items gives an empty list, except a remind payload, which
     * gives an empty-state bean. An unrecognised payload type also gives an empty list.
     */
    private fun installModuleData(data: Any, moduleBean: ChineseClassModuleBean?): List<Any> {
        Logger.d("$tag#installModuleData")
        when (data) {
            is ChineseClassRemindAuxBean -> {
                Logger.d("$tag#ChineseClassRemindAuxBean")
                if (!checkListValid(data.list, "ChineseClassRemindAuxBean data is null.")) {
                    // Unlike the other types, an empty remind list still yields one bean, the
                    // placeholder.
                    return arrayListOf(ChineseClassRemindEmptyBean())
                }

                // 兜底 module bean
                data.chineseClassModuleBean = moduleBean

                return arrayListOf(data)
            }

            is ChineseClassBuyCourseBean -> {
                val buyCourseBean = data


                return ArrayList<Any>().apply {
                    if (buyCourseBean.doing?.isNotEmpty() == true) {
                        val typeBean = ChineseClassDoingAuxBean()
                        typeBean.doing = buyCourseBean.doing

                        // 兜底 module bean
                        typeBean.chineseModuleBean = moduleBean
                        add(typeBean)
                    }
                    if (buyCourseBean.todo?.isNotEmpty() == true) {
                        val typeBean = ChineseClassToDoAuxBean()
                        typeBean.todo = buyCourseBean.todo

                        // 兜底 module bean
                        typeBean.chineseModuleBean = moduleBean
                        add(typeBean)
                    }
                    if (buyCourseBean.done?.isNotEmpty() == true) {
                        val typeBean = ChineseClassDoneAuxBean()
                        typeBean.done = buyCourseBean.done

                        // 兜底 module bean
                        typeBean.chineseModuleBean = moduleBean
                        add(typeBean)
                    }
                }
            }

            is ChineseClassBannerBean -> {
                Logger.d("$tag#ChineseClassBannerBean")

                // The banner-like types below follow this same shape: items must be non-empty
                // after null removal, then the module is attached.
                if (!checkListValid(data.items, "ChineseClassBannerBean data is null.")) {
                    return arrayListOf()
                }

                // 兜底 module bean
                data.chineseModuleBean = moduleBean

                return arrayListOf(data)
            }

            is ChineseClassCategoryBean -> {
                Logger.d("$tag#ChineseClassCategoryBean")

                if (!checkListValid(data.items, "ChineseClassCategoryBean data is null.")) {
                    return arrayListOf()
                }

                // 兜底 module bean
                data.chineseModuleBean = moduleBean

                return arrayListOf(data)
            }

            is ChineseClassLongTimeBannerBean -> {
                Logger.d("$tag#ChineseClassLongTimeBannerBean")

                if (!checkListValid(data.items, "ChineseClassLongTimeBannerBean data is null.")) {
                    return arrayListOf()
                }

                // 兜底 module bean
                data.chineseModuleBean = moduleBean

                return arrayListOf(data)
            }

            is ChineseClassTopicBean -> {
                Logger.d("$tag#ChineseClassTopicBean")

                if (!checkListValid(data.items, "ChineseClassTopicBean data is null.")) {
                    return arrayListOf()
                }

                // 兜底 module bean
                data.chineseModuleBean = moduleBean

                return arrayListOf(data)
            }

            is ChineseClassParentsSayBean -> {
                Logger.d("$tag#ChineseClassParentsSayBean")

                if (!checkListValid(data.items, "ChineseClassParentsSayBean data is null.")) {
                    return arrayListOf()
                }

                // 兜底 module bean
                data.chineseModuleBean = moduleBean

                return arrayListOf(data)
            }

            is ChineseClassPeriodGeniusBean -> {
                Logger.d("$tag#ChineseClassPeriodGeniusBean")

                if (!checkListValid(data.items, "ChineseClassPeriodGeniusBean data is null.")) {
                    return arrayListOf()
                }

                // 兜底 module bean
                data.chineseModuleBean = moduleBean

                return arrayListOf(data)
            }

            else -> {
            }
        }

        // Reached only for payload types not handled above.
        return arrayListOf()
    }

    /**
     * Checks emptiness before and after removing nulls, and changes the given list in place, so
     * the bean keeps the cleaned list. For example, [null, a] becomes [a] and passes, while [null]
     * becomes empty and fails, logging msg.
     */
    private fun checkListValid(list: List<*>?, msg: String): Boolean {
        if (CollectionUtils.isEmpty(list)) {
            Logger.d("$tag#$msg")
            return false
        }

        // clean list first
        (list!!.iterator() as MutableIterator<*>).removeNullElements()
        if (CollectionUtils.isEmpty(list)) {
            Logger.d("$tag#$msg")
            return false
        }

        return true
    }

    /**
     * Removing through the iterator rather than the list keeps the iteration valid while elements
     * are dropped.
     */
    private fun MutableIterator<*>.removeNullElements() {
        while (hasNext()) {
            if (next() == null) {
                remove()
            }
        }
    }

    /**
     * Accepts only a non-null Response with code 200 and a body that casts to ApiResponse. A
     * failed cast throws into the catch and counts as invalid.
     */
    private fun checkDataValid(byCondition: Any?): Boolean {
        Logger.e("$tag#checkDataValidBeforeInstall")
        if (byCondition == null) {
            return false
        }
        try {
            val response = byCondition as Response<*>
            if (!(response.code() == 200)) {
                return false
            }

            if (response.body() == null) {
                return false
            }

            // Used only for its cast; a body of any other type throws, which returns false.
            val ddResponse = response.body() as ApiResponse<*>
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return true
    }

    /**
     * get remind state.
     */
    fun getRemindState(userId: String, scheduleId: String, courseId: String, chapterId: String): Flowable<ChineseClassRemindStateBean> =
            mService.state(userId, scheduleId, courseId, chapterId).toFlowable(BackpressureStrategy.BUFFER).unwrapDataChecked()

    /**
     * get live room info.
     */
    fun getLiveRoomInfo(courseId: String, scheduleId: String): Flowable<LiveCourseBean> =
            mService.livingRoomInfo(courseId, scheduleId, relaType = 1).toFlowable(BackpressureStrategy.BUFFER).unwrapDataChecked()

    companion object {

        private const val remindPath = "api/course/special/getRemind"
    }
}
