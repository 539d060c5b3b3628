/*
 * Backs the Chinese class tab using ChineseClassSecondFragment's event keys. Lists pushed by
 * ChineseClassTabRepository are posted under fetchDataEvent. fetchModules starts the load with a
 * pageStatusEvent callback and then calls subscribeData. Two helpers return repository Flowables,
 * for the remind state and for live-room entry, and the caller subscribes to them.
 */
package com.quarizo.complive.viewmodel.chineseclasstab

import com.quarizo.bizmodel.bean.course.LiveCourseBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassRemindStateBean
import com.quarizo.complive.model.repository.chineseclasstab.ChineseClassTabRepository
import com.quarizo.complive.view.chineseclass.ChineseClassSecondFragment
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import io.reactivex.Flowable

/**
 * description:语文课tab页面viewmodel
 */
class ChineseClassTabViewModel : LiveDataBaseViewModel<ChineseClassTabRepository>() {

    init {
        mRepository?.setDataCallback(object : ChineseClassTabRepository.DataCallbackInterface {
            override fun postEventNoStatus(data: List<Any>) {
                this@ChineseClassTabViewModel.postEventNoStatus(ChineseClassSecondFragment.fetchDataEvent,
                        data)
            }
        })
    }

    fun fetchModules() {
        mRepository?.loadData(postCallBack(ChineseClassSecondFragment.pageStatusEvent))
        mRepository?.subscribeData()
    }

    /**
     * Returns null rather than a Flowable when mRepository is null, so callers must null-check
     * before subscribing.
     */
    fun getState(userId: String, scheduleId: String, courseId: String, chapterId: String): Flowable<ChineseClassRemindStateBean>? = mRepository?.getRemindState(userId, scheduleId, courseId, chapterId)

    fun verifyEnterLive(courseId: String, scheduleId: String): Flowable<LiveCourseBean>? = mRepository?.getLiveRoomInfo(courseId, scheduleId)

}
