/*
 * Drives the free-zone page by asking FreeZoneRepository to fetch and process home modules. Any
 * HomePagingData the repository hands to its registered callback is relayed as a status-less event
 * under one fixed event name.
 */
package com.quarizo.feature.freezone.view.viewmodel

import com.quarizo.feature.freezone.model.repository.FreeZoneRepository
import com.quarizo.feature.home.model.bean.HomePagingData
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel

class FreeZoneViewModel : LiveDataBaseViewModel<FreeZoneRepository>() {

    init {
        // Registered in init, so the callback is in place before any fetch or processing call on
        // this view model.
        mRepository?.setDataCallback(object : FreeZoneDataCallbackInterface {
            override fun postEventNoStatus(data: HomePagingData) {
                postEventNoStatus("EVENT_FREE_ZONE_GET_DATA", data)
            }
        })
    }

    /**
     * 获取首页模块信息
     */
    fun fetchHomeModules(lodeMode: Int, statusKey: String) {
        // Load status is reported through the callback that postCallBack builds from statusKey.
        mRepository?.fetchModules(lodeMode, postCallBack(statusKey))
    }

    /**
     * 处理首页模块信息
     */
    fun handlePageData(){
        mRepository?.loadPageData()
    }

    interface FreeZoneDataCallbackInterface {
        fun postEventNoStatus(data: HomePagingData)
    }
}
