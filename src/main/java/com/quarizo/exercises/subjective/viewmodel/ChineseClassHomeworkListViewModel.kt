/*
 * Connects the Chinese class homework list screen to its repository: the init block routes data
 * the repository pushes back to the activity's FETCH_DATA_EVENT, course lists go out under a key
 * the caller picks, and homework pages come back as a Listing.
 */
package com.quarizo.exercises.subjective.viewmodel

import com.quarizo.bizwidget.chineseclass.ChineseClassCourseSelectListBean
import com.quarizo.exercises.subjective.model.repository.ChineseClassHomeworkListRepository
import com.quarizo.exercises.subjective.view.ChineseClassHomeworkListActivity
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.alvavan.list.Listing

class ChineseClassHomeworkListViewModel : LiveDataBaseViewModel<ChineseClassHomeworkListRepository>() {


    init {
        // mRepository is nullable, so if it is null no callback is registered and pushed course
        // data never reaches the screen.
        mRepository?.run {
            setDataCallback(object : ChineseClassHomeworkListRepository.DataCallbackInterface {
                override fun postEventNoStatus(data: ChineseClassCourseSelectListBean) {
                    this@ChineseClassHomeworkListViewModel.postEventNoStatus(ChineseClassHomeworkListActivity.FETCH_DATA_EVENT, data)
                }
            })
        }
    }

    /**
     * 查询课程列表
     *
     * @param key 结果回调的事件key
     */
    fun getChineseClassCourseList(key: String) {
        mRepository?.loadChineseClassCourses(postCallBack(key))
    }

    /**
     * 分页加载作业列表
     */
    fun getHomeworkList(courseId: String?): Listing<Any>? {
        // Yields null when there is no repository.
        return mRepository?.createListing(courseId)
    }
}
