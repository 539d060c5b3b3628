/*
 * Loads the home feed as an ordered list of typed modules, posts it to the view model, and keeps a
 * disk cache of the first screen. fetchHomeFrame stores the callback and load mode, replays any
 * cached screen on initial load, and builds one shared Flowable. That Flowable fetches the module
 * list first and then one response per module, keeping list order. getHomePageData must come after
 * it. It splits the stream into the first seven modules, delivered as one batch and then cached,
 * and the remaining modules, delivered one at a time. Each response is validated, matched back to
 * its module by URL and expanded by installModuleData, then posted through homeDataCallback, while
 * page status goes through pageStatusCallback according to the load mode.
 */
package com.quarizo.feature.home.model.repository

import android.text.TextUtils
import com.blankj.utilcode.util.NetworkUtils
import com.quarizo.feature.freezone.model.bean.FreeFourCaseBean
import com.quarizo.feature.freezone.model.bean.FreeVideoCourseBean
import com.quarizo.feature.freezone.model.bean.HeadLineBean
import com.quarizo.feature.freezone.service.FreeZoneService
import com.quarizo.feature.home.model.bean.BannerBean
import com.quarizo.feature.home.model.bean.BroadcastCaptainBean
import com.quarizo.feature.home.model.bean.CategoryBean
import com.quarizo.feature.home.model.bean.HomeBigImageOperatingBean
import com.quarizo.feature.home.model.bean.HomeCacheData
import com.quarizo.feature.home.model.bean.HomeFourCaseBean
import com.quarizo.feature.home.model.bean.HomeHorizontalImageBean
import com.quarizo.feature.home.model.bean.HomeModuleItemBean
import com.quarizo.feature.home.model.bean.HomeModulesBean
import com.quarizo.feature.home.model.bean.HomePagingData
import com.quarizo.feature.home.model.bean.HomeRankBean
import com.quarizo.feature.home.model.bean.HomeRedPointBean
import com.quarizo.feature.home.model.bean.HomeTopicSectionBean
import com.quarizo.feature.home.model.bean.OperationBean
import com.quarizo.feature.home.model.bean.PublicClassBean
import com.quarizo.feature.home.model.bean.SearchWordBean
import com.quarizo.feature.home.model.bean.TopicBean
import com.quarizo.feature.home.model.bean.TopicHorizontalBean
import com.quarizo.feature.home.model.bean.TopicHorizontalWithNumBean
import com.quarizo.feature.home.model.bean.TopicImgBean
import com.quarizo.feature.home.model.bean.TopicImgWithNumBean
import com.quarizo.feature.home.model.bean.TopicVerticalBean
import com.quarizo.feature.home.model.bean.TopicVerticalWithSlogonBean
import com.quarizo.feature.home.model.service.HomeService
import com.quarizo.feature.home.view.viewmodel.HomeViewModel
import com.quarizo.libbase.R
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.DDNetConfig
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.request
import com.quarizo.libbase.utils.HttpCacheUtils
import com.quarizo.libbase.utils.ListUtils
import com.quarizo.libbase.utils.ToastUtil
import com.google.gson.Gson
import com.drasazo.creator.AppDelegate
import com.orhanobut.logger.Logger
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/**
 * FileName: HomeRepository
 */
class HomeRepository : LiveDataBaseRepository() {
    /**
     * Replaced on every fetchHomeFrame call. updatePageStatus and handleNetData report loading,
     * success and not-available through whichever callback is current at that moment.
     */
    private var pageStatusCallback: LiveDataBaseRepository.LoadDataCallback<String>? = null
    /**
     * Receives every HomePagingData batch, whether cached or fetched. It is set only through
     * setHomeDataCallback, and posting is skipped while it is null.
     */
    private var homeDataCallback: HomeViewModel.HomeDataCallbackInterface? = null
    /**
     * 1 means pull-to-refresh and 2 means initial load, as used by updatePageStatus. While it is
     * null, before the first fetchHomeFrame, updatePageStatus does nothing, and
     * getHomeCachedDataAndSend still reads the cache because null is not 1.
     */
    private var loadMode: Int? = null
    /**
     * The most recent module list, written inside the stream when the frame response arrives.
     * handleNetData searches it to find which module a response belongs to; while it is null,
     * responses are installed without a module item.
     */
    private var modulesBean: HomeModulesBean? = null
    /**
     * Holds the cache-read subscription. Because the read runs synchronously, it has already
     * finished by the time this field is assigned.
     */
    private var cacheDisposable: Disposable? = null

    //第一屏
    private var firstScreenDisposable: Disposable? = null

    //去第一屏后续数据
    private var otherScreenDisposable: Disposable? = null

    //首页模块请求Flowable
    private var modulesFlowable: Flowable<Any>? = null

    /**
     * Both services are built lazily on first use against the same base URL; the second one serves
     * only the free-zone module styles.
     */
    private val mService: HomeService by lazy {
        return@lazy createService(HomeService::class.java, DDNetConfig.BASE_URL)
    }
    private val freeService: FreeZoneService by lazy {
        return@lazy createService(FreeZoneService::class.java, DDNetConfig.BASE_URL)
    }

    private val tag = "HomeRepository"

    //首屏模块数量，其余模块作为后续数据
    private val delayTime: Long = 7

    //是否没有缓存数据
    private var noCache = true

    //获取首页框架数据
    fun fetchHomeFrame(mode: Int, postCallBack: LiveDataBaseRepository.LoadDataCallback<String>) {
        // Only builds the request stream; nothing is requested until getHomePageData subscribes.
        // Example, initial load while offline with no cache: status 1 sends loading, the cache
        // read finds nothing so noCache becomes true, and the network check then calls
        // updatePageStatus(2), which reports not available.
        Logger.d("$tag#fetchFrame")
        this.pageStatusCallback = postCallBack
        this.loadMode = mode
        //初始加载时先读取缓存数据
        if (loadMode == 2) {
            // Loading is sent before the cache is read, so a cache hit's success signal arrives
            // after it and is not overwritten by a later loading state.
            updatePageStatus(1)
            // This boolean result is valid only because the cache read completes synchronously
            // inside getHomeCachedDataAndSend.
            val hasCaches = getHomeCachedDataAndSend()
            // noCache decides whether a later end-of-load reports an error. If cached content is
            // already on screen, a failed network fetch is not reported as not available.
            noCache = !hasCaches
            Logger.d("$tag#hasCaches = $hasCaches")
        }
        // When offline, modulesFlowable keeps whatever it held before. checkNetworkConnected has
        // already shown the toast and sent the end status, so returning here is all that is left
        // to do.
        if (!checkNetworkConnected()) {
            Logger.e("$tag#Net error.")
            return
        }
        // The chain fetches the frame, stores it in modulesBean, turns its module items into a
        // stream and maps each one to a request through createItemFlowable.
        // concatMapEagerDelayError subscribes to all module requests at once but emits their
        // responses in module order, and with true any error waits until every other module has
        // finished. Work runs on the io scheduler and results arrive on the main thread. share()
        // lets the two subscriptions made in getHomePageData use one set of requests, provided
        // both subscribe while the stream is running.
        Logger.d("$tag#fetch home modules data.");
        //首页模块数据请求
        modulesFlowable = mService.modules()
                .map { response ->
                    Logger.d("$tag#Frame data call back.")
                    // A null body throws here and ends the whole stream with an error. The
                    // first-screen task then emits an empty list, which handleNetData ignores, and
                    // the other-screen task ends the page status.
                    val homeContainerBean = (response.body()!! as ApiResponse<HomeModulesBean>).data
                    return@map homeContainerBean
                }.flatMap { bean ->
                    Logger.d("$tag#Split modules task.")
                    // Written on the io thread and read later by handleNetData on the main thread.
                    modulesBean = bean
                    // The order of moduleItemBeans is the order in which responses are emitted,
                    // and so the order in which the modules are posted.
                    return@flatMap Flowable.fromIterable(bean.moduleItemBeans)
                }.concatMapEagerDelayError(object : Function<HomeModuleItemBean, Flowable<out Any>> {
                    override fun apply(t: HomeModuleItemBean): Flowable<out Any> {
                        Logger.d("$tag#Modules flowable building.")
                        // An unknown style id yields an error Flowable. Because errors are
                        // delayed, that error surfaces only after every other module has emitted.
                        return this@HomeRepository.createItemFlowable(t)
                    }
                }, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).share()
    }

    //获取首页数据
    fun getHomePageData() {
        Logger.e("$tag#getHomePageData = $modulesFlowable")
        // fetchHomeFrame must run first. If modulesFlowable is still null, both tasks subscribe to
        // nothing and no status is sent.
        executeFetchFirstScreenTask()
        executeFetchOtherScreenTask()
    }

    private fun executeFetchFirstScreenTask() {
        Logger.d("$tag#executeFetchFirstScreenTask")
        // Disposing the previous subscription stops an earlier call from delivering a second
        // first-screen batch alongside this one.
        firstScreenDisposable?.dispose()
        // Example with 10 modules: take(7) collects responses 1 to 7 into one list handled as type
        // 1, and skip(7) in the other task receives 8, 9 and 10 one at a time as type 2.
        // onErrorResumeNext sits before toList so that an error still yields the responses
        // collected so far instead of nothing. One such error is an unknown style among fewer than
        // seven modules.
        firstScreenDisposable = modulesFlowable?.take(delayTime)?.onErrorResumeNext(Flowable.empty<Any>())
                ?.toList()?.toFlowable()?.subscribe({
                    handleNetData(it, 1)
                }, {
                    Logger.d("$tag#executeFetchOtherScreenTask fetch first screen data error.")
                })
        firstScreenDisposable?.let { addDispose(it) }
    }

    private fun executeFetchOtherScreenTask() {
        Logger.d("$tag#executeFetchOtherScreenTask")
        otherScreenDisposable?.dispose()
        // Each response after the seventh is wrapped in a one-element list so that it goes through
        // the same handleNetData path as a batch.
        otherScreenDisposable = modulesFlowable?.skip(delayTime)?.subscribe({
            Logger.d("$tag#executeFetchOtherScreenTask interface callback.")
            if (it == null) {
                Logger.d("$tag#executeFetchOtherScreenTask interface callback. data is null.")
                return@subscribe
            }
            val listData = arrayListOf<Any>()
            listData.add(it)
            handleNetData(listData, 2)
        }, {
            //处理错误
            updatePageStatus(2)
            Logger.d("$tag#executeFetchOtherScreenTask fetch first screen data error.")
        }, {
            // Completion and error both end the page status. In pull-to-refresh mode that reports
            // success; in initial mode it reports an error only while noCache is still true.
            // Example: with 5 modules, skip(7) emits nothing and only completes, so this call is
            // what ends the load.
            updatePageStatus(2)
        })
        otherScreenDisposable?.let { addDispose(it) }
    }

    private fun handleNetData(listData: List<Any?>, typeData: Int) {
        Logger.d("$tag#handleNetData $listData")
        // Empty input returns here with no status change and no cache write. This covers the
        // first-screen list after an early error.
        if (ListUtils.isEmpty(listData)) return
        //添加列表数据,每次添加的列表数据也有在内部过滤
        val newListDataList = arrayListOf<Any>()
        for (any in listData) {
            // Invalid responses are dropped one by one; the rest of the batch is still installed.
            if (!checkDataValidBeforeInstall(any)) {//确保返回接口200，有数据
                Logger.d("$tag#handleNetData invalid data.")
                continue
            }
            // This cast holds because checkDataValidBeforeInstall has already made the same cast
            // successfully.
            val response = any as Response<*>
            var itemBean: HomeModuleItemBean? = null
            try {
                // The first module item in list order whose url is contained in the full request
                // URL is used. With no match, or no module list yet, itemBean stays null.
                if (modulesBean != null && !ListUtils.isEmpty(modulesBean!!.moduleItemBeans)) {
                    //遍历首页moduleItem,匹配url
                    for (itemBean1 in modulesBean!!.moduleItemBeans) {
                        if (itemBean1 != null && response.raw().request().url().toString().contains(itemBean1.url)) {
                            itemBean = itemBean1;
                            break;
                        }
                    }
                }

                val ddResponse = response.body() as ApiResponse<*>
                val datasInstallNetData = ddResponse.data
                // Exceptions from the casts or from installing are caught per response, so one bad
                // module does not drop the others in the batch.
                newListDataList.addAll(installModuleData(datasInstallNetData, itemBean))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Nothing is posted or cached when every response was invalid or produced no entries. For
        // the first screen, that leaves the previously saved cache in place.
        if (!ListUtils.isEmpty(newListDataList)) {
            //通知界面成功获取数据
            pageStatusCallback?.onDataSuccess(SuccessModel("successful -- get net data. TypeData = $typeData"))
            // typeData is 1 for the first-screen batch and 2 for each later module; the cache
            // replay in getHomeCachedDataAndSend also uses 1.
            homeDataCallback?.postEventNoStatus(HomePagingData(typeData, newListDataList))
            //首屏数据写入缓存
            if (typeData == 1) {
                // Saves listData, the raw responses, after installModuleData has run on their data
                // objects. The item beans and null-free lists set during install are therefore
                // part of what gets serialized.
                saveHomeCacheData(listData)
            }
            // Once any module has been posted, a later end status in initial mode no longer
            // reports an error.
            noCache = false
        }
    }

    //实例化对象之前检查返回数据是否有效，只有有效数据才能执行后续操作
    private fun checkDataValidBeforeInstall(netData: Any?): Boolean {
        Logger.e("$tag#checkDataValidBeforeInstall")
        // The checks run in order: non-null, HTTP status 200, non-null body, a body code of
        // exactly 10000, then non-null data. A failure at any step, or an exception from the
        // casts, gives false.
        if (netData == null) return false
        try {
            val response = netData as Response<*>
            val code = response.code()
            if (code != 200)
                return false
            if (response.body() != null) {
                val ddResponse = response.body() as ApiResponse<*>
                val errorCode = ddResponse.code
                if (errorCode == null || errorCode != 10000)
                    return false
                return ddResponse.data != null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    //检查网络
    private fun checkNetworkConnected(): Boolean {
        // When offline, this shows a toast and ends the page status itself, so callers only need
        // to return.
        val isNetworkConnected = NetworkUtils.isConnected()
        if (!isNetworkConnected) {
            ToastUtil.showResToast(R.string.dd_base_common_net_error)
            updatePageStatus(2)
        }
        return isNetworkConnected
    }

    //按加载模式更新页面状态：loadMode 1 下拉刷新，2 初始加载；status 1 加载中，2 加载结束
    private fun updatePageStatus(status: Int) {
        Logger.d("$tag#updatePageStatus LodeMode = " + loadMode + "mPageStatusCallback = " + pageStatusCallback)
        // Pull-to-refresh: status 1 only logs, and status 2 sends success, so the refresh ends
        // with a success signal even when nothing new arrived. Initial load: status 1 sends
        // loading, and status 2 sends not available only while noCache is true. Any other
        // loadMode, including null, sends nothing.
        if (loadMode == 1) {
            when (status) {
                1 -> Logger.d("$tag#updatePageStatus Mode_Pull_To_Refresh. ")
                2 -> {
                    Logger.d("$tag#updatePageStatus Mode_Pull_To_Refresh.");
                    pageStatusCallback?.onDataSuccess(SuccessModel("successful -- get cached data."))
                }
            }
        } else if (loadMode == 2) {
            when (status) {
                1 -> pageStatusCallback?.onDataLoading(LoadingModel("loading"))
                2 -> {
                    if (noCache) {
                        Logger.d("$tag#updatePageStatus  Mode_Initerror. = $pageStatusCallback")
                        pageStatusCallback?.onDataNotAvailable(ErrorModel(Throwable("error.")))
                    }
                }
            }
        }
    }

    //首页安装数据
    private fun installModuleData(netData: Any, homeModuleItemBean: HomeModuleItemBean?): List<Any> {
        // Dispatches on the runtime type of the response data. Each branch rejects missing or
        // empty content, attaches the module item and adds the bean as one element. CategoryBean
        // is the exception: each category is added separately after being numbered in list order.
        // Data whose type matches no branch yields an empty list, as does any rejected bean.
        Logger.d("$tag#installModuleData")
        val moduleDataList = arrayListOf<Any>()
        if (netData is BannerBean) {
            Logger.d("$tag#BannerBean")
            if (!checkDataValid(netData.banner, "BannerBean data is null.")) {
                return moduleDataList
            }
            netData.homeModuleItemBean = homeModuleItemBean
            moduleDataList.add(netData)
        } else if (netData is CategoryBean) {
            Logger.d("$tag#CategoryBean")
            if (!checkDataValid(netData.categories, "CategoryBean data is null.")) {
                return moduleDataList
            }
            // Example: categories [a, b, c] get index 0, 1 and 2 and become three separate
            // entries; the CategoryBean itself is not added, although it still carries the module
            // item.
            netData.categories.forEachIndexed { index, categoryItemBean -> categoryItemBean.index = index }
            netData.homeModuleItemBean = homeModuleItemBean
            moduleDataList.addAll(netData.categories)
        } else if (netData is OperationBean) {
            Logger.d("$tag#OperationBean")
            if (!checkDataValid(netData.activities, "OperationBean data is null.")) {
                return moduleDataList
            }
            netData.homeModuleItemBean = homeModuleItemBean
            moduleDataList.add(netData)
        } else if (netData is PublicClassBean) {//公开课 仅仅有一个对象
            Logger.d("$tag#PublicClassBean")
            // PublicClassBean and HomeBigImageOperatingBean have no content check, so any instance
            // that reaches these branches is added.
            netData?.homeModuleItemBean = homeModuleItemBean
            if (netData == null) return moduleDataList
            moduleDataList.add(netData)
        } else if (netData is BroadcastCaptainBean) {//大广播 仅仅有一个对象
            Logger.d("$tag#BroadcastCaptainBean")
            // allFreeList is null-checked first because its list field is read on the next check.
            if (netData.allFreeList == null) {
                Logger.d("$tag#BroadcastCaptainBean data is null.")
                return moduleDataList
            }
            if (!checkDataValid(netData.allFreeList.list, "BroadcastCaptainBean data is null.")) {
                return moduleDataList
            }
            netData.homeModuleItemBean = homeModuleItemBean
            moduleDataList.add(netData)
        } else if (netData is TopicBean) {
            Logger.d("$tag#TopicBean")
            if (!checkDataValid(netData.topicItems, "TopicBean data is null.")) {
                return moduleDataList
            }
            netData.homeModuleItemBean = homeModuleItemBean
            moduleDataList.add(netData)
        } else if (netData is HomeHorizontalImageBean) {
            if (netData.product == null) {
                Logger.d("$tag#HomeHorizontalImageBean product is null.")
                return moduleDataList
            }
            netData.homeModuleItemBean = homeModuleItemBean
            moduleDataList.add(netData)
        } else if (netData is HomeRankBean) {
            if (netData.ranks == null) {
                Logger.d("$tag#HomeRankBean ranks is null.")
                return moduleDataList
            }
            if (!checkDataValid(netData.ranks, "HomeRankBean ranks is empty.")) {
                return moduleDataList
            }
            netData.homeModuleItemBean = homeModuleItemBean
            moduleDataList.add(netData)
        } else if (netData is HomeTopicSectionBean) {
            if (netData.audios == null) {
                Logger.d("$tag#HomeTopicSectionBean ranks is null.")
                return moduleDataList
            }
            if (!checkDataValid(netData.audios, "HomeTopicSectionBean ranks is empty.")) {
                return moduleDataList
            }
            netData.homeModuleItemBean = homeModuleItemBean
            moduleDataList.add(netData)
        } else if (netData is HeadLineBean) {
            if (netData.products == null) {
                Logger.d("$tag#HeadLineBean ranks is null.")
                return moduleDataList
            }
            if (!checkDataValid(netData.products, "HeadLineBean ranks is empty.")) {
                return moduleDataList
            }
            netData.homeModuleItemBean = homeModuleItemBean
            moduleDataList.add(netData)
        } else if (netData is FreeVideoCourseBean) {
            if (netData.products == null) {
                Logger.d("$tag#FreeVideoCourseBean ranks is null.")
                return moduleDataList
            }

            if (!checkDataValid(netData.products, "FreeVideoCourseBean ranks is empty.")) {
                return moduleDataList
            }
            netData.homeModuleItemBean = homeModuleItemBean
            moduleDataList.add(netData)
        } else if (netData is FreeFourCaseBean) {
            if (netData.products == null) {
                Logger.d("$tag#FreeFourCaseBean ranks is null.")
                return moduleDataList
            }

            if (!checkDataValid(netData.products, "FreeFourCaseBean ranks is empty.")) {
                return moduleDataList
            }
            netData.homeModuleItemBean = homeModuleItemBean
            moduleDataList.add(netData)
        } else if (netData is HomeFourCaseBean) {
            if (netData.products == null) {
                Logger.d("$tag#HomeFourCaseBean ranks is null.")
                return moduleDataList
            }

            if (!checkDataValid(netData.products, "HomeFourCaseBean ranks is empty.")) {
                return moduleDataList
            }
            netData.homeModuleItemBean = homeModuleItemBean
            moduleDataList.add(netData)
        } else if (netData is HomeBigImageOperatingBean) {
            Logger.d("$tag#PublicClassBean")
            netData?.homeModuleItemBean = homeModuleItemBean
            if (netData == null) return moduleDataList
            moduleDataList.add(netData)
        }
        return moduleDataList
    }

    private fun checkDataValid(list: MutableList<*>?, s: String): Boolean {
        // Mutates the list: null elements are removed in place before the second check. Example:
        // [a, null, b] becomes [a, b] and passes; [null] becomes empty and fails, logging s.
        if (ListUtils.isEmpty(list)) {
            Logger.d("$tag#$s")
            return false
        }
        removeNullElements(list!!.iterator())

        if (ListUtils.isEmpty(list)) {
            Logger.d("$tag#$s")
            return false
        }
        return true
    }

    /**
     * Needs an iterator that supports remove. Every null element is removed, and the remaining
     * elements keep their order.
     */
    private fun removeNullElements(itr: MutableIterator<*>) {
        while (itr.hasNext()) {
            if (itr.next() == null) {
                itr.remove()
            }
        }

    }

    //创建模块类型对应的Flowable
    private fun createItemFlowable(itemBean: HomeModuleItemBean): Flowable<out Any> {
        // The default is an error Flowable, so a styleId that matches no branch fails only that
        // module instead of returning null. Under concatMapEagerDelayError, that error is held
        // until the other modules finish.
        var flowable: Flowable<out Any> = Flowable.error<Any>(Throwable("not found style id"))
        // Each style id picks a service method, called with the module's own url. Three styles use
        // freeService and the rest use mService.
        when (itemBean.styleId) {
            "card-banner-top" -> flowable = mService.banner(itemBean.url)
            "card-category-entrance" -> flowable = mService.category(itemBean.url)
            "card-operating-activity" -> flowable = mService.operate(itemBean.url)
            "card-broadcast-captain" -> flowable = mService.brodCastCaptain(itemBean.url)
            "card-open-class" -> flowable = mService.openClass(itemBean.url)
            "card-vertical-style" -> flowable = mService.topicVertical(itemBean.url)
            "card-horizon-style" -> flowable = mService.topicHorizontal(itemBean.url)
            "card-horizon-number-style" -> flowable = mService.topicHorizontalWithNum(itemBean.url)
            "card-vertical-author-style" -> flowable = mService.topicVerticalWithAuthor(itemBean.url)
            "card-img-style" -> flowable = mService.topicImgAuthor(itemBean.url)
            "card-img-number-style" -> flowable = mService.topicImgWithLearnNum(itemBean.url)
            "card-rank-horizon-style" -> flowable = mService.homeRank(itemBean.url)
            "card-one-img-style" -> flowable = mService.homeHorizontalImage(itemBean.url)
            "card-chapter-style" -> flowable = mService.homeTopicSection(itemBean.url)
            "card-four-case-subtitle-style" -> flowable = mService.homeFourCase(itemBean.url)
            "card-vertical-style-free" -> flowable = freeService.topicVerticalNew(itemBean.url)
            "card-video-style" -> flowable = freeService.video(itemBean.url)
            "card-four-case-style" -> flowable = freeService.freeFourCase(itemBean.url)

            "card-operating-activity-big" -> flowable = mService.homeBigImageOperating(itemBean.url)

        }
        return flowable
    }

    fun setHomeDataCallback(callback: HomeViewModel.HomeDataCallbackInterface) {
        // Must be set before data arrives; batches produced while it is null are not delivered
        // anywhere.
        this.homeDataCallback = callback
    }

    //保存首页缓存数据
    private fun saveHomeCacheData(listData: List<Any?>) {
        Logger.d("$tag#saveHomeCacheData")
        try {
            // keys records the style of each saved module in response order, while each bean type
            // has its own list. Reading replays keys and takes the head of the matching list.
            // Example: keys [banner, horizon, horizon] with topicHorizontalBeans [h1, h2] restores
            // the banner, then h1, then h2.
            val dataCache = HomeCacheData()
            dataCache.keys = arrayListOf()
            for (any in listData) {
                // These casts are unchecked here. A failure is caught below, and then no cache is
                // written for this batch.
                val response = any as Response<*>
                val ddResponse = response.body() as ApiResponse<*>
                val netData = ddResponse.data
                // Data that matches no listed type is skipped and gets no key, so it is neither
                // saved nor restored.
                when (netData) {
                    is BannerBean -> {
                        dataCache.keys.add("card-banner-top")
                        dataCache.bannerBeans.add(netData)
                    }
                    is CategoryBean -> {
                        dataCache.keys.add("card-category-entrance")
                        dataCache.categoryBeans.add(netData)
                    }
                    is OperationBean -> {
                        dataCache.keys.add("card-operating-activity")
                        dataCache.operationBeans.add(netData)
                    }
                    is PublicClassBean -> {
                        dataCache.keys.add("card-open-class")
                        dataCache.openClassBeans.add(netData)
                    }
                    is BroadcastCaptainBean -> {
                        dataCache.keys.add("card-broadcast-captain")
                        dataCache.broadcastCaptainBeans.add(netData)
                    }
                    is TopicHorizontalBean -> {
                        dataCache.keys.add("card-horizon-style")
                        dataCache.topicHorizontalBeans.add(netData)
                    }
                    is TopicVerticalBean -> {
                        dataCache.keys.add("card-vertical-style")
                        dataCache.topicVerticalBeans.add(netData)
                    }
                    is TopicHorizontalWithNumBean -> {
                        dataCache.keys.add("card-horizon-number-style")
                        dataCache.topicHorizontalWithNumBeans.add(netData)
                    }
                    is TopicVerticalWithSlogonBean -> {
                        dataCache.keys.add("card-vertical-author-style")
                        dataCache.topicVerticalWithAuthorBeans.add(netData)
                    }
                    is TopicImgBean -> {
                        dataCache.keys.add("card-img-style")
                        dataCache.topicImgBeans.add(netData)
                    }
                    is TopicImgWithNumBean -> {
                        dataCache.keys.add("card-img-number-style")
                        dataCache.topicImgWithNumBeans.add(netData)
                    }
                    is HomeHorizontalImageBean -> {
                        dataCache.keys.add("card-one-img-style")
                        dataCache.homeHorizontalImageBeans.add(netData)
                    }
                    is HomeRankBean -> {
                        dataCache.keys.add("card-rank-horizon-style")
                        dataCache.homeRankBeans.add(netData)
                    }
                    is HomeTopicSectionBean -> {
                        dataCache.keys.add("card-chapter-style")
                        dataCache.homeSectionBeans.add(netData)
                    }
                    is HeadLineBean -> {
                        dataCache.keys.add("card-vertical-style-free")
                        dataCache.topicVerticalNewBeans.add(netData)
                    }
                    is FreeVideoCourseBean -> {
                        dataCache.keys.add("card-video-style")
                        dataCache.homeVideoBeans.add(netData)
                    }
                    is FreeFourCaseBean -> {
                        dataCache.keys.add("card-four-case-style")
                        dataCache.freeFourCaseBeans.add(netData)
                    }

                    is HomeFourCaseBean -> {
                        dataCache.keys.add("card-four-case-subtitle-style")
                        dataCache.homeFourCaseBeans.add(netData)
                    }

                    is HomeBigImageOperatingBean -> {
                        dataCache.keys.add("card-operating-activity-big")
                        dataCache.homeBigImageOperatingBeans.add(netData)
                    }
                }
            }
            val gson = Gson()
            val cachedData = gson.toJson(dataCache)
            // Nothing is saved when no module matched a known type, which leaves the previous
            // cache untouched.
            if (TextUtils.isEmpty(cachedData) || ListUtils.isEmpty(dataCache.keys)) {
                return
            }
            // Written under the same fixed key that getHomeCachedDataAndSend reads.
            HttpCacheUtils.saveCache(AppDelegate.getContext(), cachedData, "key_home_http_cache")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //获取缓存数据并发送
    fun getHomeCachedDataAndSend(): Boolean {
        Logger.d("$tag#getHomeCachedDataAndSend")
        var cached = false
        // Pull-to-refresh skips the cache and returns false. There is no subscribeOn, so the read,
        // JSON parsing and install all run synchronously on the calling thread, and cached is
        // already set when this method returns.
        if (loadMode != 1) {
            cacheDisposable?.dispose()
            cacheDisposable?.let { addDispose(it) }
            cacheDisposable = Flowable.just("key_home_http_cache")
                    .map(object : Function<String, ArrayList<Any>> {
                        override fun apply(t: String): ArrayList<Any> {
                            //读取缓存数据
                            val finalData = arrayListOf<Any>()
                            try {
                                // An empty cache string returns an empty list, which the
                                // subscriber below ignores.
                                val cacheData = HttpCacheUtils.getCache(AppDelegate.getContext(), t)
                                if (TextUtils.isEmpty(cacheData)) {
                                    return finalData//空数据
                                }
                                val gson = Gson()
                                // A parse error is caught below, and the list built so far,
                                // possibly empty, is still returned.
                                val homeCacheData = gson.fromJson<HomeCacheData>(cacheData, HomeCacheData::class.java)
                                if (homeCacheData != null) {
                                    val keys = homeCacheData.keys
                                    if (keys != null) {
                                        // Null keys are skipped. A key whose bean list is already
                                        // exhausted adds nothing, so a cache with more keys than
                                        // beans simply restores fewer modules.
                                        for (key in keys) {
                                            if (key == null) continue
                                            when (key) {
                                                "card-banner-top" -> {
                                                    if (homeCacheData.bannerBeans.size > 0) {
                                                        val netData = homeCacheData.bannerBeans.removeAt(0)
                                                        // The cached bean goes back through
                                                        // installModuleData with the item bean it was saved
                                                        // with. It therefore gets the same checks and
                                                        // category expansion as fresh data.
                                                        finalData.addAll(installModuleData(netData, netData.homeModuleItemBean))
                                                    }
                                                }
                                                "card-category-entrance" -> {
                                                    if (homeCacheData.categoryBeans.size > 0) {
                                                        val netData = homeCacheData.categoryBeans.removeAt(0)
                                                        finalData.addAll(installModuleData(netData, netData.homeModuleItemBean))
                                                    }
                                                }
                                                "card-operating-activity" -> {
                                                    if (homeCacheData.operationBeans.size > 0) {
                                                        val netData = homeCacheData.operationBeans.removeAt(0)
                                                        finalData.addAll(installModuleData(netData, netData.homeModuleItemBean))
                                                    }
                                                }
                                                "card-open-class" -> {
                                                    if (homeCacheData.openClassBeans.size > 0) {
                                                        val netData = homeCacheData.openClassBeans.removeAt(0)
                                                        finalData.addAll(installModuleData(netData, netData.homeModuleItemBean))
                                                    }
                                                }
                                                "card-broadcast-captain" -> {
                                                    if (homeCacheData.broadcastCaptainBeans.size > 0) {
                                                        val netData = homeCacheData.broadcastCaptainBeans.removeAt(0)
                                                        finalData.addAll(installModuleData(netData, netData.homeModuleItemBean))
                                                    }
                                                }
                                                "card-vertical-style" -> {
                                                    if (homeCacheData.topicVerticalBeans.size > 0) {
                                                        val netData = homeCacheData.topicVerticalBeans.removeAt(0)
                                                        finalData.addAll(installModuleData(netData, netData.homeModuleItemBean))
                                                    }
                                                }
                                                "card-horizon-style" -> {
                                                    if (homeCacheData.topicHorizontalBeans.size > 0) {
                                                        val netData = homeCacheData.topicHorizontalBeans.removeAt(0)
                                                        finalData.addAll(installModuleData(netData, netData.homeModuleItemBean))
                                                    }
                                                }
                                                "card-horizon-number-style" -> {
                                                    if (homeCacheData.topicHorizontalWithNumBeans.size > 0) {
                                                        val netData = homeCacheData.topicHorizontalWithNumBeans.removeAt(0)
                                                        finalData.addAll(installModuleData(netData, netData.homeModuleItemBean))
                                                    }
                                                }
                                                "card-vertical-author-style" -> {
                                                    if (homeCacheData.topicVerticalWithAuthorBeans.size > 0) {
                                                        val netData = homeCacheData.topicVerticalWithAuthorBeans.removeAt(0)
                                                        finalData.addAll(installModuleData(netData, netData.homeModuleItemBean))
                                                    }
                                                }
                                                "card-one-img-style" -> {
                                                    if (homeCacheData.homeHorizontalImageBeans.size > 0) {
                                                        val netData = homeCacheData.homeHorizontalImageBeans.removeAt(0)
                                                        finalData.addAll(installModuleData(netData, netData.homeModuleItemBean))
                                                    }
                                                }
                                                "card-rank-horizon-style" -> {
                                                    if (homeCacheData.homeRankBeans.size > 0) {
                                                        val netData = homeCacheData.homeRankBeans.removeAt(0)
                                                        finalData.addAll(installModuleData(netData, netData.homeModuleItemBean))
                                                    }
                                                }
                                                "card-chapter-style" -> {
                                                    if (homeCacheData.homeSectionBeans.size > 0) {
                                                        val netData = homeCacheData.homeSectionBeans.removeAt(0)
                                                        finalData.addAll(installModuleData(netData, netData.homeModuleItemBean))
                                                    }
                                                }
                                                "card-four-case-subtitle-style" -> {
                                                    if (homeCacheData.homeFourCaseBeans.size > 0) {
                                                        val netData = homeCacheData.homeFourCaseBeans.removeAt(0)
                                                        finalData.addAll(installModuleData(netData, netData.homeModuleItemBean))
                                                    }
                                                }
                                                "card-vertical-style-free" -> {
                                                    if (homeCacheData.topicVerticalNewBeans.size > 0) {
                                                        val netData = homeCacheData.topicVerticalNewBeans.removeAt(0)
                                                        finalData.addAll(installModuleData(netData, netData.homeModuleItemBean))
                                                    }
                                                }
                                                "card-video-style" -> {
                                                    if (homeCacheData.homeVideoBeans.size > 0) {
                                                        val netData = homeCacheData.homeVideoBeans.removeAt(0)
                                                        finalData.addAll(installModuleData(netData, netData.homeModuleItemBean))
                                                    }
                                                }
                                                "card-four-case-style" -> {
                                                    if (homeCacheData.freeFourCaseBeans.size > 0) {
                                                        val netData = homeCacheData.freeFourCaseBeans.removeAt(0)
                                                        finalData.addAll(installModuleData(netData, netData.homeModuleItemBean))
                                                    }
                                                }

                                                "card-operating-activity-big" -> {
                                                    if (homeCacheData.homeBigImageOperatingBeans.size > 0) {
                                                        val netData = homeCacheData.homeBigImageOperatingBeans.removeAt(0)
                                                        finalData.addAll(installModuleData(netData, netData.homeModuleItemBean))
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return finalData
                        }
                    })
                    .subscribe {
                        //没有缓存直接跳过
                        if (ListUtils.isEmpty(it)) return@subscribe
                        // Set only when at least one module was restored. The restored list is
                        // then posted as a type-1 batch, the same as a fresh first screen,
                        // followed by a success signal.
                        cached = true
                        //发送Event
                        homeDataCallback?.postEventNoStatus(HomePagingData(1, it))
                        //通知界面成功获取数据
                        pageStatusCallback?.onDataSuccess(SuccessModel("successful -- get cached data."))
                    }
        }

        // True only if cached content was posted during this call.
        return cached
    }

    //请求首页红点数据
    fun fetchRedPoint(callback: LiveDataBaseRepository.LoadDataCallback<HomeRedPointBean>) {
        // Success and error each go to a consumer built with the same callback, and the
        // subscription is registered through addDispose alongside the home-stream subscriptions.
        val responseSingle = request(mService.redPoint())
        val disposable = responseSingle.subscribe(RedPointSuccessConsumer(callback), RedPointErrorCallback(callback))
        addDispose(disposable)
    }

    //请求热词榜数据
    fun fetchSearchWord(callback: LiveDataBaseRepository.LoadDataCallback<SearchWordBean>) {
        // Follows the same pattern as fetchRedPoint, but for the search-word request.
        val responseSingle = request(mService.searchWord())
        val disposable = responseSingle.subscribe(SearchWordSuccessConsumer(callback), SearchWordErrorCallback(callback))
        addDispose(disposable)
    }

}
