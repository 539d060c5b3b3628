/*
 * Links the paid course detail screen to its repository. The init block registers a forwarding
 * data callback, so each tip result arrives twice: once through the keyed callback and once as an
 * EVENT_FETCH_DATA event. When mRepository is null, both calls do nothing and the listing getter
 * returns null.
 */
package com.quarizo.complive.view.paid

import com.quarizo.complive.model.bean.LiveCourseTipBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.alvavan.list.Listing

class LivePaidDetailViewModel : LiveDataBaseViewModel<LivePaidDetailRepository>() {

    init {
        mRepository?.setDataCallback(object : LivePaidDetailRepository.DataCallbackInterface{
            override fun postEventNoStatus(data: LiveCourseTipBean) {
                this@LivePaidDetailViewModel.postEventNoStatus(LivePaidDetailActivity.EVENT_FETCH_DATA, data)
            }

        })
    }

    /**
     * 获取课程提示卡片信息
     */
    fun getCourseTip(courseId: String?, key: String) {
        mRepository?.fetchCourseTip(courseId, postCallBack(key))
    }

    /**
     * 获取课程安排的列表
     */
    fun getClassScheduleList(courseId: String?): Listing<Any>? {
        return mRepository?.getClassScheduleListing(courseId)
    }

}
