/*
 * Connects ChineseClassTopicRepository to ChineseClassTopicSecondaryActivity. The init block
 * routes data pushed by the repository to topicDataEvent without status. obtainTopicData requests
 * one page of topics, and the result is reported through postCallBack under the caller's key.
 */
package com.quarizo.complive.viewmodel.chineseclasssecond

import com.quarizo.complive.model.repository.chineseclasssecond.ChineseClassTopicRepository
import com.quarizo.complive.view.chineseclass.ChineseClassTopicSecondaryActivity
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel

/**
 * description:topic页面数据viewmodel
 */
class ChineseCalssTopicViewModel : LiveDataBaseViewModel<ChineseClassTopicRepository>() {

    init {
        mRepository?.setCallBack(object : ChineseClassTopicRepository.PageDataCallBack {
            override fun callData(data: Any) {
                postEventNoStatus(ChineseClassTopicSecondaryActivity.topicDataEvent, data)
            }
        })
    }

    /**
     * chineseType, page and rows are passed on unchanged, and nothing happens while mRepository is
     * null.
     */
    fun obtainTopicData(key: String, chineseType: Int, page: Int, rows: Int) {
        mRepository?.loadTopic(chineseType, page, rows, postCallBack(key))
    }
}
