/*
 * Loads the free-zone page by first fetching a module layout and then requesting each module's
 * content from an endpoint chosen by its style. Valid results are turned into display beans and
 * handed to a view-model callback. fetchModules must run first, because it only builds a shared
 * stream and records the callbacks; loadPageData then subscribes to that stream, dropping any
 * earlier subscription. Responses are checked, matched back to their module by URL and unpacked by
 * bean type. Only load type 2 reports state changes to the loading callback, and errors stop being
 * reported once a load has succeeded.
 */
package com.quarizo.feature.freezone.model.repository

import com.quarizo.feature.freezone.model.bean.FreeFourCaseBean
import com.quarizo.feature.freezone.model.bean.FreeFourCaseItemBean
import com.quarizo.feature.freezone.model.bean.FreeVideoCourseBean
import com.quarizo.feature.freezone.model.bean.FreeVideoCourseItemBean
import com.quarizo.feature.freezone.model.bean.HeadLineBean
import com.quarizo.feature.freezone.model.bean.HeadLineItemBean
import com.quarizo.feature.freezone.service.FreeZoneService
import com.quarizo.feature.freezone.view.viewmodel.FreeZoneViewModel
import com.quarizo.feature.home.model.bean.BannerBean
import com.quarizo.feature.home.model.bean.HomeModuleItemBean
import com.quarizo.feature.home.model.bean.HomeModulesBean
import com.quarizo.feature.home.model.bean.HomePagingData
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.DDNetConfig
import com.quarizo.libbase.net.DDResponse
import com.quarizo.libbase.utils.ListUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class FreeZoneRepository : LiveDataBaseRepository() {

    /**
     * Layout from the latest module request, set inside the stream and read by processResults to
     * match each response to its module by URL.
     */
    private var homeModules: HomeModulesBean? = null
    /**
     * Built by fetchModules but not subscribed there; while it is null, subscribeData subscribes
     * to nothing.
     */
    private var modulesFlow: Flowable<Any>? = null
    /**
     * Subscription of the latest load; it is disposed before each new one, so only one result list
     * is processed at a time.
     */
    private var refreshDisposable: Disposable? = null
    /**
     * Only a value of 2 makes updateLoadState report to loadCallback.
     */
    private var loadType: Int? = null
    private var loadCallback: LiveDataBaseRepository.LoadDataCallback<String>? = null
    private var dataCallback: FreeZoneViewModel.FreeZoneDataCallbackInterface? = null

    /**
     * 懒加载service
     */
    private val serviceLazy = lazy { createService(FreeZoneService::class.java, DDNetConfig.BASE_URL) }

    /**
     * 数据请求出错的flag
     * @see [loadData]
     */
    private var errorEnabled: Boolean = true

    fun fetchModules(type: Int, postCallBack: LiveDataBaseRepository.LoadDataCallback<String>) {
        loadCallback = postCallBack
        this.loadType = type
        // Loading is posted for every type; type 2 posts a second loading state through
        // updateLoadState.
        postCallBack.onDataLoading(LoadingModel(null))
        if (type == 2) {
            updateLoadState(1)
        }
        val homeModulesFlow = mService.modules("free_zone").map(HomeModulesMapper.instance)

        // concatMapEager runs the module requests together but emits their results in module
        // order, and the true flag holds any error back until every other module has emitted.
        modulesFlow = homeModulesFlow
                .flatMap(Function { it ->
                    homeModules = it
                    Flowable.fromIterable<HomeModuleItemBean>(it.moduleItemBeans)
                }).concatMapEagerDelayError(Function {
                    loadItem(it)
                }, true)
                // 后台线程订阅
                .subscribeOn(Schedulers.io())
                // 主线程观察
                .observeOn(AndroidSchedulers.mainThread())
                .share()
    }

    @Suppress("TYPE_INFERENCE_ONLY_INPUT_TYPES_WARNING")
    private fun loadItem(it: HomeModuleItemBean): Flowable<*> {
        // The module's style picks the endpoint; an unknown style yields an error stream, which
        // the delayed-error handling lets the other modules outlive.
        val single: Flowable<*> = when (it.styleId) {
            "card-banner-top" ->
                // 轮播图
                mService.banner(it.url)
            "card-vertical-style-free" ->
                // 主题
                mService.topicVerticalNew(it.url)

            "card-video-style" ->
                // 视频公开课
                mService.video(it.url)

            "card-four-case-style" ->
                // 大神精选
                mService.freeFourCase(it.url)

            else -> Flowable.error<Any>(Throwable("not found style id"))
        }
        return single
    }

    /**
     * 开始刷新/自动刷新时监听[modulesFlow]
     * @see [LiveDataBaseRepository.refresh]
     */
    fun loadPageData() {
        subscribeData()
    }

    private fun subscribeData() {
        if (refreshDisposable != null) {
            refreshDisposable!!.dispose()
        }
        // Because errors arrive last, onErrorResumeNext turns them into completion, so toList
        // still gathers every response that did arrive; for example, three modules with one
        // failing give a list of two.
        refreshDisposable = modulesFlow
                ?.onErrorResumeNext(Flowable.empty<Any>())
                ?.toList()
                ?.toFlowable()
                ?.subscribe(Consumer {
                    // Results from this path are always tagged as type 1, whatever type
                    // fetchModules received.
                    processResults(it, 1)
                }, ErrorIgnoringConsumer.instance)
        refreshDisposable?.let { addDispose(it) }
    }

    /**
     * 处理请求的数据
     * @param objects 从接口请求回来的所有数据
     * @see [subscribeData]
     */
    private fun processResults(objects: MutableList<Any?>, type: Int) {
        // An empty list, from no modules or an error before any item, counts as a failed load.
        if (ListUtils.isEmpty(objects)) {
            updateLoadState(2)
            return
        }
        val extractItems = mutableListOf<Any?>()
        objects.forEach {
            if (!isValidResponse(it)) return@forEach
            val response = it as Response<*>
            var itemBean: HomeModuleItemBean? = null
            try {
                //检查首页缓存是否可用
                if (homeModules != null && !ListUtils.isEmpty(homeModules!!.moduleItemBeans)) {
                    // The first module whose url occurs in the request URL is used; with no match,
                    // itemBean stays null and the beans get a null module and zone name.
                    itemBean = homeModules!!.moduleItemBeans.firstOrNull { homeModuleItemBean ->
                        homeModuleItemBean != null &&
                                response.raw().request().url().toString().contains(homeModuleItemBean.url)
                    }
                }
                //将请求数据数据包装为mutableListOf
                val ddResponse = response.body() as DDResponse<*>
                extractItems.addAll(extractItems(ddResponse.data, itemBean))
            } catch (e: Exception) {
                // A cast or extraction failure drops only this response; the loop goes on with the
                // rest.
                e.printStackTrace()
            }
        }
        if (ListUtils.isEmpty(extractItems)) {
            updateLoadState(2)
        } else {
            loadCallback?.onDataSuccess(SuccessModel("successful -- get net data. TypeData = $type"))
            // Posting needs setDataCallback to have been called first, or the extracted beans are
            // not delivered.
            dataCallback?.postEventNoStatus(HomePagingData(type, extractItems.filterNotNull()))
            // After the first success, later empty loads no longer post onDataNotAvailable.
            errorEnabled = false
        }
    }

    /**
     * 检查每一个返回都不为null
     */
    private fun isValidResponse(it: Any?): Boolean {
        if (it == null) return false
        val data: Any?
        try {
            val response = it as Response<*>
            // A response passes only with HTTP 200, a non-null body, a body code of 10000 and
            // non-null data; anything that is not a Response fails the cast and is rejected.
            if (response.code() != 200) return false
            if (response.body() == null) return false

            val apiR = response.body() as DDResponse<*>
            if (apiR.code != 10000) return false

            data = apiR.data
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return false
        }
        return data != null
    }

    /**
     * 更新加载状态
     * @see [loadCallback]
     */
    private fun updateLoadState(loadStatus: Int) {
        // State changes are reported only for load type 2: status 1 posts loading, status 2 posts
        // an error unless a load has already succeeded.
        if (loadType == 2) {
            when (loadStatus) {
                1 -> loadCallback?.onDataLoading(LoadingModel("loading"))
                2 -> if (errorEnabled) {
                    loadCallback?.onDataNotAvailable(ErrorModel(Throwable("error.")))
                }
                else -> Unit
            }
        }
    }

    /**
     * 将值从数据请求体中提取出来
     */
    private fun extractItems(obj: Any, homeModuleItemBean: HomeModuleItemBean?): List<Any?> {
        val list = mutableListOf<Any?>()
        // Recognised beans are cleaned of null entries, given the matched module and, for product
        // lists, stamped with the module title as zoneName; any other type yields an empty list.
        when (obj) {
            // 轮播图
            is BannerBean -> {
                // Null banners are removed in place; if none remain, the bean is dropped.
                if (!filterNullsAndCheck(obj.banner, "BannerBean data is null.")) return list
                obj.homeModuleItemBean = homeModuleItemBean
                list.add(obj)
            }

            //视频公开课
            is FreeVideoCourseBean -> {
                val products = obj.products
                // A null products list drops the bean without raising an error.
                if (products != null) {
                    if (!filterNullsAndCheck(products, "FreeVideoCourseBean products is empty.")) return list
                    //放入request上一个页面区域布局信息
                    obj.homeModuleItemBean = homeModuleItemBean
                    products.forEach { freeVideoCourseItemBean ->
                        (freeVideoCourseItemBean as FreeVideoCourseItemBean).zoneName = homeModuleItemBean?.title
                    }
                    list.add(obj)
                }
            }

            //大神精选
            is FreeFourCaseBean -> {
                val products = obj.products
                if (products != null) {
                    if (!filterNullsAndCheck(products, "FreeFourCaseBean products is empty.")) return list
                    //放入request上一个页面区域布局信息
                    obj.homeModuleItemBean = homeModuleItemBean
                    products.forEach { freeFourCaseItemBean ->
                        (freeFourCaseItemBean as FreeFourCaseItemBean).zoneName = homeModuleItemBean?.title
                    }
                    list.add(obj)
                }
            }

            //谈经论道
            is HeadLineBean -> {
                val products = obj.products
                if (products != null) {
                    if (!filterNullsAndCheck(products, "HeadLineBean products is empty.")) return list
                    //放入request上一个页面区域布局信息
                    obj.homeModuleItemBean = homeModuleItemBean
                    products.forEach { headLineItemBean ->
                        (headLineItemBean as HeadLineItemBean).zoneName = homeModuleItemBean?.title
                    }
                    list.add(obj)
                }
            }
            else -> Unit
        }
        return list
    }

    /**
     * 过滤掉空数据
     */
    private fun filterNullsAndCheck(dataList: MutableList<*>?, tag: String): Boolean {
        // Mutates the caller's list; returns false for a null or empty list and for one that held
        // only nulls.
        if (ListUtils.isEmpty(dataList)) return false
        removeNulls(dataList!!.iterator())
        return !ListUtils.isEmpty(dataList)
    }

    /**
     * 移除空数据
     */
    private fun removeNulls(iter: MutableIterator<*>) {
        while (iter.hasNext()) {
            // Nulls are removed through the iterator so the list can be changed while it is being
            // walked.
            iter.next() ?: iter.remove()
        }
    }

    /**
     * 设置回调接口
     */
    fun setDataCallback(freeZoneDataCallback: FreeZoneViewModel.FreeZoneDataCallbackInterface) {
        dataCallback = freeZoneDataCallback
    }

    /**
     * 请求出错的忽略类
     */
    class ErrorIgnoringConsumer<T> : Consumer<T> {

        override fun accept(t: T) {
            // Used as the error handler, so the emitted value is a Throwable; it is cast and then
            // discarded.
            onError(t as Throwable)
        }

        fun onError(e: Throwable) {
        }

        companion object {
            /**
             * One shared instance, typed Any so it fits any subscribe call.
             */
            val instance = ErrorIgnoringConsumer<Any>()
        }

    }

    /**
     * 首页配置模型映射器
     */
    class HomeModulesMapper : Function<Response<DDResponse<HomeModulesBean>>, HomeModulesBean> {

        override fun apply(it: Response<DDResponse<HomeModulesBean>>): HomeModulesBean {
            return extractModules(it)
        }

        private fun extractModules(ddResponseResponse: Response<DDResponse<HomeModulesBean>>): HomeModulesBean {
            // A null body makes !! throw; that error ends the module stream, and subscribeData
            // then processes an empty list.
            return ddResponseResponse.body()!!.data
        }

        companion object {
            val instance = HomeModulesMapper()
        }

    }

    /**
     * 懒加载
     */
    private val mService: FreeZoneService
        get() = serviceLazy.value

}
