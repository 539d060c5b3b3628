/*
 * Connects ChineseClassLongTimeRepository to ChineseClassLongTimeSecondaryActivity. At
 * construction it registers a page-data callback that posts whatever the repository pushes under
 * BANNER_DATA_EVENT. obtainLongTimeData requests one page of data, and its result comes back
 * through postCallBack under the caller's key.
 */
package com.quarizo.complive.viewmodel.chineseclasssecond

import com.quarizo.complive.model.repository.chineseclasssecond.ChineseClassLongTimeRepository
import com.quarizo.complive.view.chineseclass.ChineseClassLongTimeSecondaryActivity
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel

/**
 * description:ChineseClassLongTimeSecondaryActivity页面数据viewmodel
 */
class ChineseCalssLongTimeViewModel : LiveDataBaseViewModel<ChineseClassLongTimeRepository>() {

    init {
        // If mRepository is null at this point, no callback is registered and banner data is never
        // posted.
        mRepository?.setPageDataCallBack(object : ChineseClassLongTimeRepository.PageDataCallBack {
            override fun callData(data: Any) {
                postEventNoStatus(ChineseClassLongTimeSecondaryActivity.BANNER_DATA_EVENT, data)
            }
        })
    }

    fun obtainLongTimeData(key: String, chineseType: Int, page: Int, rows: Int) {
        mRepository?.loadLongTimeData(chineseType, page, rows, postCallBack(key))
    }
}
