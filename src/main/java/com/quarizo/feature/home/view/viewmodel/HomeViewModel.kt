/*
 * Passes home-page requests from the view layer to the repository. Keyed requests hand over
 * postCallBack(key), so each result comes back tagged with the caller's key. Paged home data
 * instead arrives through the callback registered in init and is always posted under the fixed
 * event name EVENT_HOME_GET_DATA.
 */
package com.quarizo.feature.home.view.viewmodel

import com.quarizo.feature.home.model.bean.HomePagingData
import com.quarizo.feature.home.model.repository.HomeRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.orhanobut.logger.Logger

class HomeViewModel : LiveDataBaseViewModel<HomeRepository>() {

    private val TAG = "HomeViewModel"

    init {
        // If mRepository is null at this point, the ?. call skips registration and nothing else in
        // this class registers the callback later.
        mRepository?.setHomeDataCallback(object : HomeDataCallbackInterface {
            override fun postEventNoStatus(data: HomePagingData) {
                postEventNoStatus("EVENT_HOME_GET_DATA", data)
            }
        })
    }

    fun fetchHomeModules(lodeMode: Int, statusKey: String) {
        Logger.d("$TAG#fetchHomeModules")
        mRepository?.fetchHomeFrame(lodeMode, postCallBack(statusKey))
    }

    fun handleHomePageData() {
        Logger.d("$TAG#handleHomePageData")
        // The result is not returned here; it reaches the view only through the callback
        // registered in init.
        mRepository?.getHomePageData()
    }

    fun getRedPoint(key: String) {
        mRepository?.fetchRedPoint(postCallBack(key))
    }

    fun searchWord(key: String) {
        mRepository?.fetchSearchWord(postCallBack(key))
    }

    interface HomeDataCallbackInterface {
        fun postEventNoStatus(data: HomePagingData)
    }

}
