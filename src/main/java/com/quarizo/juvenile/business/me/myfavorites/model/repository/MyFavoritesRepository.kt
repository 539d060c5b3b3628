/*
 * Repository for the favorites screen that loads paged favorites, cancels favorites and checks
 * purchase state, each through an RxJava request whose disposable is registered with addDispose.
 * It also serves as the paging data factory: buildListing hands itself to createListing, and
 * createData builds a MyFavoritesDataSource that receives this repository. Each loaded page
 * updates the shared totalCount LiveData before its items reach the paging callback. The favorites
 * service is created lazily on first use, while the base service for purchase checks is built when
 * the repository is constructed.
 */
package com.quarizo.juvenile.business.me.myfavorites.model.repository

import android.arch.lifecycle.MutableLiveData
import com.quarizo.biz.course.bean.MyFavoritesBean
import com.quarizo.juvenile.business.me.myfavorites.MyFavoritesDataSource
import com.quarizo.juvenile.business.me.myfavorites.model.services.MyFavoritesService
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.DDNetConfig
import com.quarizo.libbase.net.EmptyResponse
import com.quarizo.libbase.net.PageResult
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.request
import com.quarizo.libbase.net.requestEmpty
import com.google.gson.annotations.SerializedName
import com.alvavan.list.Listing
import com.alvavan.list.paging.DataSource
import com.alvavan.list.paging.PageKeyDataSource
import com.alvavan.list.paging.createListing
import io.reactivex.disposables.Disposable
import io.realm.internal.Keep

class MyFavoritesRepository :
    LiveDataBaseRepository(),
    DataSource.DataFactory<String, MyFavoritesBean> {
    /**
     * Built on the first getApis call, not at construction.
     */
    private val apisLazy = lazy {
        createService(
            MyFavoritesService::class.java, DDNetConfig.BASE_URL
        )
    }

    private val baseService = ServiceFactory.create(DDBaseService::class.java, DDNetConfig.BASE_URL)
    /**
     * Holds the total from the latest loaded page, and becomes null when the response or its total
     * is null.
     */
    private val totalCount = MutableLiveData<Int>()

    fun getTotalCount(): MutableLiveData<Int> {
        return totalCount
    }

    override fun createData(): DataSource<String, MyFavoritesBean> {
        return MyFavoritesDataSource(this)
    }

    fun buildListing(): Listing<MyFavoritesBean> {
        return createListing(this)
    }

    fun loadFavorites(
        params: PageKeyDataSource<String, MyFavoritesBean>.LoadParams,
        callback: PageKeyDataSource.LoadCallback<MyFavoritesBean>,
    ) {
        val disposable: Disposable = request(getApis().getFavoritesList(params.page, params.pageSize)).subscribe({
            handleFavoritesPage(it, params, callback)
        }, PageErrorHandler(callback))
        addDispose(disposable)
    }

    private fun handleFavoritesPage(
        data: PageResult<MyFavoritesBean>?,
        params: PageKeyDataSource<String, MyFavoritesBean>.LoadParams,
        callback: PageKeyDataSource.LoadCallback<MyFavoritesBean>,
    ) {
        totalCount.value = data?.total
        val courses = data?.list
        // A non-empty page is delivered first. If hasNextPage is false, page 1 ends through
        // onFinishWithoutNoMoreData and a later page, such as page 3, ends through onFinish. A
        // null or empty list skips delivery and reports an error instead.
        courses?.takeIf {
            it.isNotEmpty()
        }?.apply {
            callback.onResult(courses)
            // When hasNextPage is true or null, nothing more happens here.
            if (data?.hasNextPage == false) {
                if (params.page == 1) {
                    callback.onFinishWithoutNoMoreData()
                } else {
                    callback.onFinish()
                }
            }
        } ?: run{
            callback.onError(Throwable(""))
        }

    }

    fun cancelFavorite(
        list: ArrayList<String>,
        callback: LoadDataCallback<EmptyResponse>
    ) {
        // The ids are serialized under the key itemIds.
        val disposable = requestEmpty(getApis().postCancel(DelFavoriteBean(list))).subscribe(
            FavoritesDataConsumer(callback),
            CancelErrorHandler(callback)
        )
        addDispose(disposable)
    }

    private fun getApis(): MyFavoritesService {
        return apisLazy.value
    }

    @Keep
    data class DelFavoriteBean(@SerializedName("itemIds") var itemIds: ArrayList<String>)

    fun checkIfBought(
        albumId: String?,
        audioType: Int,
        callback: LoadDataCallback<Boolean>
    ) {
        if (audioType == 301 || audioType == 300) { //这两种类型默认视为已购买
            // Answers at once, without any network call.
            callback.onDataSuccess(SuccessModel(true))
            return
        }
        val observable = baseService.checkProductIfBuy(albumId, audioType)
        val disposable = request(observable).subscribe(
            IfBuyConsumer(callback), BuyCheckErrorHandler(callback)
        )
        addDispose(disposable)
    }
}
