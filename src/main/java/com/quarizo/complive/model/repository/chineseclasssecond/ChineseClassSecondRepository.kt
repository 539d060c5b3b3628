/*
 * Loads the five content modules of a Chinese class page through Rx and delivers them to two
 * callbacks: one for loading, success or failure status, and one for the assembled module list.
 * setPostCallback must run first, because it reports loading and builds the shared request stream
 * that loadData subscribes to. loadData fires the module requests concurrently, waits at most five
 * seconds between emissions, and gathers whatever responses arrived into one list. handleNetData
 * filters those responses, unwraps each body's data and has installModuleData attach header beans.
 * The needFetch flag links the two stages: it stays true until a non-empty list is posted, and
 * otherwise the completion handler reports failure.
 */
package com.quarizo.complive.model.repository.chineseclasssecond

import com.quarizo.complive.model.bean.chineseclass.ChineseClassBannerBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassLongTimeBannerBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassModuleBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassParentsSayBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassPeriodGeniusBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassTopicBean
import com.quarizo.complive.model.service.ChineseClassService
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.utils.CollectionUtils
import com.drasazo.creator.AppDelegate
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.orhanobut.logger.Logger
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import java.util.concurrent.TimeUnit

/**
 * Every method first asks PatchProxy with a numeric method id; when the returned result reports
 * isSupported, that result (or a bare return) replaces the method body.
 */
class ChineseClassSecondRepository : LiveDataBaseRepository() {

    /**
     * Redirect handed to every PatchProxy.proxy call in the outer class, including the ones inside
     * its lambdas.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Receiver of the final, non-empty module list, in the order of moduleKeys.
     */
    open interface DataCallbackInterface {
        open fun postEventNoStatus(data: List<Any>)
    }

    // Splits the list of module keys into a stream of single keys
    class ModuleKeyToFlowableMapper private constructor() : Function<List<String>, Flowable<String>> {
        //PatchProxy BEGIN
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
            @JvmField
            val instance = ModuleKeyToFlowableMapper()
        }

        override fun apply(list: List<String>): Flowable<String> {
            return toFlowable(list)
        }

        fun toFlowable(list: List<String>): Flowable<String> {
            val proxyResult = PatchProxy.proxy(arrayOf(list), this, patchRedirect, false, 708, arrayOf<Class<*>>(List::class.java), Flowable::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as Flowable<String>
            }
            // Emits the keys one by one, in list order, which fixes the order of module results
            // downstream.
            return Flowable.fromIterable(list)
        }
    }
    /**
     * Set only through setDataCallback; a null value means the module list is built but not
     * delivered.
     */
    private var dataCallback: DataCallbackInterface? = null
    /**
     * Status listener; setPostCallback sends it loading, handleNetData sends success and
     * loadData's completion sends not-available.
     */
    private var postCallback: LiveDataBaseRepository.LoadDataCallback<String>? = null
    /**
     * The service is created on first use against the live base URL from the app environment, and
     * the same instance is reused afterwards.
     */
    private val serviceLazy: kotlin.Lazy<ChineseClassService> = kotlin.lazy({
        //PatchProxy BEGIN
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 713, arrayOf<Class<*>>(), ChineseClassService::class.java)
        if (proxyResult.isSupported) {
            return@lazy proxyResult.result as ChineseClassService
        }
        createService(ChineseClassService::class.java, AppDelegate.getAppEnv().liveBaseUrl)
 })
    /**
     * Every request in createModuleFlowable goes through this getter, so the service is not built
     * until setPostCallback's stream is subscribed.
     */
    private val mService: ChineseClassService
        get() {
            //PatchProxy BEGIN
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 698, arrayOf<Class<*>>(), ChineseClassService::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as ChineseClassService
            }
            return serviceLazy.value
        }

    private val LOG_TAG = "ChineseClassRepository"
    /**
     * Seconds allowed between emissions of the request stream, applied in loadData.
     */
    private val TIMEOUT = 5L
    private val bannerKey = "banner"
    private val longTimeKey = "longTime"
    private val topicKey = "topic"
    private val parentsSayKey = "parentsSay"
    private val periodGeniusKey = "periodGenius"
    /**
     * Order here is the order of the delivered list: banner, long-time, topic, period-genius, then
     * parents-say.
     */
    private var moduleKeys = listOf(bannerKey, longTimeKey, topicKey, periodGeniusKey, parentsSayKey)
    /**
     * Subscription from the latest loadData call, disposed before the next one starts.
     */
    private var disposable: Disposable? = null
    private var dataFlowable: Flowable<Any>? = null
    /**
     * True until a non-empty list is posted; the completion action in loadData reads it to decide
     * whether to report failure.
     */
    private var needFetch = true

    //PatchProxy BEGIN
    public fun setDataCallback(dataCallback: DataCallbackInterface) {
        if (PatchProxy.proxy(arrayOf(dataCallback), this, patchRedirect, false, 699, arrayOf<Class<*>>(DataCallbackInterface::class.java), Void.TYPE).isSupported) {
            return
        }
        this.dataCallback = dataCallback
    }

    /**
     * Resets needFetch so the completion check applies to the new listener, reports loading, and
     * rebuilds dataFlowable without subscribing to it.
     */
    public fun setPostCallback(postCallBack: LiveDataBaseRepository.LoadDataCallback<String>) {
        //PatchProxy BEGIN
        if (PatchProxy.proxy(arrayOf(postCallBack), this, patchRedirect, false, 700, arrayOf<Class<*>>(LiveDataBaseRepository.LoadDataCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        this.postCallback = postCallBack
        needFetch = true
        if (postCallback != null) {
            postCallback?.onDataLoading(LoadingModel(null))
        }

        // fromArray emits the key list as one item and the mapper splits it into keys;
        // concatMapEagerDelayError subscribes to every module request at once but emits in key
        // order, and with delay-error set, a failing module does not stop the others. share() lets
        // several subscribers use one upstream.
        dataFlowable = Flowable.fromArray(moduleKeys).concatMap(ModuleKeyToFlowableMapper.instance).concatMapEagerDelayError(Function<String, Flowable<Any>?> { s ->
            //PatchProxy BEGIN
            val proxyResult = PatchProxy.proxy(arrayOf(s), this, patchRedirect, false, 709, arrayOf<Class<*>>(String::class.java), Flowable::class.java)
            if (proxyResult.isSupported) {
                return@Function proxyResult.result as Flowable<Any>?
            }
            // Unknown keys yield null, but moduleKeys holds only the five keys matched in
            // createModuleFlowable.
            createModuleFlowable(s) as Flowable<Any>?
        }, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).share()
    }

    //PatchProxy BEGIN
    private fun createModuleFlowable(moduleKey: String?): Flowable<*>? {
        // Maps a module key to its request, converted from the service's stream type with a
        // buffering backpressure strategy; each emitted item is a Retrofit Response that
        // handleNetData later checks.
        val proxyResult = PatchProxy.proxy(arrayOf(moduleKey), this, patchRedirect, false, 701, arrayOf<Class<*>>(String::class.java), Flowable::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Flowable<*>?
        }

        return when {
            moduleKey.equals(bannerKey) -> mService.getBanner(1, 1, 10).toFlowable(BackpressureStrategy.BUFFER)

            moduleKey.equals(longTimeKey) -> mService.getLongTimeClass(1, 1, 3).toFlowable(BackpressureStrategy.BUFFER)

            moduleKey.equals(topicKey) -> mService.getTopicClass(2, 1, 3).toFlowable(BackpressureStrategy.BUFFER)
            moduleKey.equals(parentsSayKey) -> mService.getParentsSayBean(3, 1, 3).toFlowable(BackpressureStrategy.BUFFER)
            moduleKey.equals(periodGeniusKey) -> mService.getPeriodGeniusBean(4, 1, 3).toFlowable(BackpressureStrategy.BUFFER)

            else -> null
        }
    }

    //PatchProxy BEGIN
    public fun loadData() {
        // Subscribes to the stream built by setPostCallback; if setPostCallback was never called,
        // dataFlowable is null and nothing is requested.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 702, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Dropping the previous subscription stops an earlier load from posting results after this
        // one starts.
        if (disposable != null) {
            disposable!!.dispose()
        }
        // A timeout or request error is turned into normal completion, so toList still emits the
        // responses received so far. For example, if banner and topic answer and longTime times
        // out after five silent seconds, the list holds two responses. That single list reaches
        // handleNetData, and the completion action runs after it.
        disposable = dataFlowable
                ?.timeout(TIMEOUT, TimeUnit.SECONDS)?.onErrorResumeNext(Flowable.empty<Any>())?.toList()?.toFlowable()
                ?.subscribe(Consumer<List<Any>> { list ->
                    //PatchProxy BEGIN
                    if (PatchProxy.proxy(arrayOf(list), this, patchRedirect, false, 710, arrayOf<Class<*>>(MutableList::class.java), Void.TYPE).isSupported) {
                        return@Consumer
                    }
                    // Runs before the completion action, so needFetch is already false there if
                    // data was posted.
                    handleNetData(list)
                }, Consumer<Throwable> { throwable ->
                    //PatchProxy BEGIN
                    if (PatchProxy.proxy(arrayOf(throwable), this, patchRedirect, false, 711, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE).isSupported) {
                        return@Consumer
                    }
                    Logger.d(LOG_TAG + "#fetch data error.")
                }, Action {
                    //PatchProxy BEGIN
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 712, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                        return@Action
                    }
                    // Still true means handleNetData found nothing usable; for example, five
                    // responses that all fail isDataValid give an empty result and this failure
                    // report.
                    if (needFetch) {
                        postCallback?.onDataNotAvailable(ErrorModel(Throwable("error.")))
                    }
                })
        // Hands the subscription to the base repository via addDispose.
        disposable?.let {
            addDispose(it)
        }
    }

    //PatchProxy BEGIN
    private fun handleNetData(data: List<Any>) {
        // Drops responses that fail isDataValid, unwraps each remaining body's data and flattens
        // what installModuleData returns into one list. Only a non-empty list triggers the success
        // status, delivery to dataCallback and clearing needFetch. A cast failure for one item is
        // printed and skips just that item.
        if (PatchProxy.proxy(arrayOf(data), this, patchRedirect, false, 703, arrayOf<Class<*>>(MutableList::class.java), Void.TYPE).isSupported) {
            return
        }
        Logger.d(LOG_TAG + "#handleNetData " + data)
        var resultList = ArrayList<Any>()
        for (item in data) {
            if (!isDataValid(item)) {
                Logger.d(LOG_TAG + "#handleNetData invalid data.")
                continue
            }
            var response: Response<*>
            response = item as Response<*>
            try {
                var ddResponse: ApiResponse<*>? = null
                ddResponse = response.body() as ApiResponse<*>
                val moduleData = ddResponse.data
                resultList.addAll(installModuleData(moduleData))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // With no usable modules nothing is posted here, and the failure status comes from
        // loadData's completion action.
        var finalData: List<Any> = resultList
        if (!CollectionUtils.isEmpty(finalData)) {
            if (postCallback != null) {
                postCallback?.onDataSuccess(SuccessModel("successful -- get net data. "))
            }
            dataCallback?.postEventNoStatus(finalData)
            needFetch = false
        }
    }

    //PatchProxy BEGIN
    private fun installModuleData(innerData: Any?): List<Any> {
        // Returns at most one element: the data bean itself, after its item list passes
        // hasValidList, with a header bean attached to all types except the banner. Data of any
        // other type yields an empty list.
        val proxyResult = PatchProxy.proxy(arrayOf(innerData), this, patchRedirect, false, 704, arrayOf<Class<*>>(Any::class.java), List::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as List<Any>
        }
        Logger.d(LOG_TAG + "#installModuleData")
        val result = ArrayList<Any>()
        if (innerData is ChineseClassBannerBean) {
            Logger.d(LOG_TAG + "#ChineseClassBannerBean")
            if (!hasValidList(innerData.items, "ChineseClassBannerBean data is null.")) {
                return result
            }
            // The banner is added without a header module bean.
            result.add(innerData!!)
        } else if (innerData is ChineseClassLongTimeBannerBean) {
            Logger.d(LOG_TAG + "#ChineseClassLongTimeBannerBean")
            if (!hasValidList(innerData.items, "ChineseClassLongTimeBannerBean data is null.")) {
                return result
            }
            // Long-time and topic headers use fixed titles, show the more link and hide the note.
            val moduleBean = ChineseClassModuleBean()
            moduleBean.showMore = true
            moduleBean.showNote = false
            moduleBean.title = "长期班"
            moduleBean.moreName = "全部"
            innerData?.chineseModuleBean = moduleBean

            result.add(innerData)
        } else if (innerData is ChineseClassTopicBean) {
            Logger.d(LOG_TAG + "#ChineseClassTopicBean")
            if (!hasValidList(innerData.items, "ChineseClassTopicBean data is null.")) {
                return result
            }
            val moduleBean = ChineseClassModuleBean()
            moduleBean.showMore = true
            moduleBean.showNote = false
            moduleBean.title = "专题课"
            moduleBean.moreName = "全部"
            innerData?.chineseModuleBean = moduleBean

            result.add(innerData)
        } else if (innerData is ChineseClassParentsSayBean) {
            Logger.d(LOG_TAG + "#ChineseClassParentsSayBean")
            if (!hasValidList(innerData.items, "ChineseClassParentsSayBean data is null.")) {
                return result
            }
            // Parents-say and period-genius headers take title and note from the server data and
            // show the note.
            val moduleBean = ChineseClassModuleBean()
            moduleBean.showMore = true
            moduleBean.showNote = true
            moduleBean.title = innerData.title
            moduleBean.note = innerData.note
            moduleBean.moreName = "全部"
            innerData?.chineseModuleBean = moduleBean
            // Copies the module title onto each item as its zoneName.
            for (item in innerData.items) {
                item?.zoneName = innerData.title
            }
            result.add(innerData)
        } else if (innerData is ChineseClassPeriodGeniusBean) {
            Logger.d(LOG_TAG + "#ChineseClassPeriodGeniusBean")
            if (!hasValidList(innerData.items, "ChineseClassPeriodGeniusBean data is null.")) {
                return result
            }
            val moduleBean = ChineseClassModuleBean()
            moduleBean.showMore = true
            moduleBean.showNote = true
            moduleBean.title = innerData.title
            moduleBean.note = innerData.note
            moduleBean.moreName = "全部"
            innerData?.chineseModuleBean = moduleBean
            for (item in innerData.items) {
                item?.zoneName = innerData.title
            }

            result.add(innerData)
        }

        return result
    }

    //PatchProxy BEGIN
    private fun hasValidList(list: MutableList<*>?, errorMessage: String): Boolean {
        // Removes null entries from the list in place, then checks it is still non-empty. For
        // example, [null, a] becomes [a] and passes, while [null] becomes empty and fails. A null
        // or empty list fails before any change, and each failure logs errorMessage.
        val proxyResult = PatchProxy.proxy(arrayOf(list, errorMessage), this, patchRedirect, false, 705, arrayOf<Class<*>>(MutableList::class.java, String::class.java), Boolean::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        if (CollectionUtils.isEmpty(list)) {
            Logger.d(LOG_TAG + "#" + errorMessage)
            return false
        }
        // The list is non-null here because the empty check above treats null as empty.
        removeNullItems(list!!.iterator())
        if (CollectionUtils.isEmpty(list)) {
            Logger.d(LOG_TAG + "#" + errorMessage)
            return false
        }

        return true
    }

    //PatchProxy BEGIN
    private fun removeNullItems(iterator: MutableIterator<*>) {
        // Consumes the iterator fully, removing each null element through it, so the backing list
        // must support removal.
        if (PatchProxy.proxy(arrayOf(iterator), this, patchRedirect, false, 706, arrayOf<Class<*>>(MutableIterator::class.java), Void.TYPE).isSupported) {
            return
        }
        while (iterator.hasNext()) {
            if (iterator.next() == null) {
                iterator.remove()
            }
        }
    }

    //PatchProxy BEGIN
    private fun isDataValid(item: Any?): Boolean {
        // Accepts an item only if it is a Response with HTTP 200, a non-null ApiResponse body
        // whose code equals 10000, and non-null data. Any failed cast is caught and counts as
        // invalid.
        val proxyResult = PatchProxy.proxy(arrayOf(item), this, patchRedirect, false, 707, arrayOf<Class<*>>(Any::class.java), Boolean::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        Logger.e(LOG_TAG + "#checkDataValidBeforeInstall")
        if (item == null) {
            return false
        }
        try {
            var response: Response<*>
            response = item as Response<*>
            if (response.code() != 200) {
                return false
            }
            if (response.body() == null) {
                return false
            }
            var apiResponse: ApiResponse<*>
            apiResponse = response.body() as ApiResponse<*>
            // A null code, or any value other than 10000, rejects the response.
            if (apiResponse.code == null || !apiResponse.code.equals(10000)) {
                return false
            }

            val innerData = apiResponse.data
            if (innerData == null) {
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        // Reached only when every check above passed.
        return true
    }

}
