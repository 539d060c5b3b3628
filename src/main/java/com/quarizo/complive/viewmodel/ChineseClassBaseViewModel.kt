/*
 * Loads the Chinese class course list and forwards data that the repository pushes on its own. The
 * init block registers a callback that reposts such data as the EVENT_COURSEBACK_FETCH_DATA event,
 * without a status. getChineseClassCourseList routes its result through postCallBack for the given
 * key.
 */
package com.quarizo.complive.viewmodel

import com.quarizo.bizwidget.chineseclass.ChineseClassCourseSelectListBean
import com.quarizo.complive.model.repository.secondentrance.ChineseClassBaseListRepository
import com.quarizo.complive.view.chineseclass.ChineseClassBaseListActivity
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel

class ChineseClassBaseViewModel : LiveDataBaseViewModel<ChineseClassBaseListRepository>() {

    init {
        mRepository?.setDataCallback(object : ChineseClassBaseListRepository.DataCallbackInterface{
            override fun postEventNoStatus(data: ChineseClassCourseSelectListBean) {
                this@ChineseClassBaseViewModel.postEventNoStatus(ChineseClassBaseListActivity.EVENT_COURSEBACK_FETCH_DATA, data)
            }
        })
    }

    fun getChineseClassCourseList(key: String){
        mRepository?.loadCourseList(postCallBack(key))
    }
}
