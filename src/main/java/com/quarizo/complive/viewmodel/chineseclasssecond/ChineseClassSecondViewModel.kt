/*
 * Loads the module list for ChineseClassSecondFragment. The init block registers a data callback
 * that posts lists delivered by the repository under fetchDataEvent. fetchModules installs the
 * pageStatusEvent callback first and then starts loadData.
 */
package com.quarizo.complive.viewmodel.chineseclasssecond

import com.quarizo.complive.model.repository.chineseclasssecond.ChineseClassSecondRepository
import com.quarizo.complive.view.chineseclass.ChineseClassSecondFragment
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel

/**
 * description:语文课次级页面viewmodel
 */
class ChineseClassSecondViewModel : LiveDataBaseViewModel<ChineseClassSecondRepository>() {

    init {
        mRepository?.setDataCallback(object : ChineseClassSecondRepository.DataCallbackInterface {
            override fun postEventNoStatus(data: List<Any>) {
                this@ChineseClassSecondViewModel.postEventNoStatus(ChineseClassSecondFragment.fetchDataEvent,
                        data)
            }
        })
    }

    fun fetchModules() {
        // Installed before loadData so that status reported by this load is posted under
        // pageStatusEvent.
        mRepository?.setPostCallback(postCallBack(ChineseClassSecondFragment.pageStatusEvent))
        mRepository?.loadData()
    }

}
