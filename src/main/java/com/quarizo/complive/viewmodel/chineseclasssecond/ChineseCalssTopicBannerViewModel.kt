/*
 * Feeds ChineseClassTopicBannerSecondaryActivity from ChineseClassTopicBannerRepository. Data the
 * repository pushes through its callback is posted as eventTopicBannerData without status. Two
 * paged loaders fetch the period-genius list and the parents-say list, and each reports its result
 * through postCallBack under the key the caller passes.
 */
package com.quarizo.complive.viewmodel.chineseclasssecond

import com.quarizo.complive.model.repository.chineseclasssecond.ChineseClassTopicBannerRepository
import com.quarizo.complive.view.chineseclass.ChineseClassTopicBannerSecondaryActivity
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel

/**
 * description:专题banner页面数据viewmodel
 */
class ChineseCalssTopicBannerViewModel : LiveDataBaseViewModel<ChineseClassTopicBannerRepository>() {

    init {
        mRepository?.setCallBack(object : ChineseClassTopicBannerRepository.PageDataCallBack {
            override fun callData(data: Any) {
                postEventNoStatus(ChineseClassTopicBannerSecondaryActivity.eventTopicBannerData, data)
            }
        })
    }

    fun obtainPeriodGeniusData(key: String, chineseType: Int, page: Int, rows: Int) {
        mRepository?.loadPeriodGenius(chineseType, page, rows, postCallBack(key))
    }

    /**
     * This takes the same chineseType, page and rows arguments as obtainPeriodGeniusData, so
     * passing one key to both sends both results under that key.
     */
    fun obtainParentSayData(key: String, chineseType: Int, page: Int, rows: Int) {
        mRepository?.loadParentsSay(chineseType, page, rows, postCallBack(key))
    }
}
