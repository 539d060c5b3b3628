/*
 * Connects the repository's course-detail loading to LiveData events. The init block registers a
 * callback that posts repository results under the detail activity's event key. getData asks the
 * repository to load a chapter's details, using a callback built for the caller's key.
 */
package com.quarizo.complive.view.demandunpaid.viewmodel

import com.quarizo.bizmodel.bean.course.CourseDetailBean
import com.quarizo.complive.view.demandunpaid.DianBoUnpaidDetailActivity
import com.quarizo.complive.view.demandunpaid.repository.DianBoUnPaidPlayRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DianBoUnPaidPlayViewModule: LiveDataBaseViewModel<DianBoUnPaidPlayRepository>() {

    companion object {
        /**
         * Holds the Robust redirect that each PatchProxy.proxy call in this class checks before
         * running its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // Both this registration and getData use safe calls on mRepository, so if it is null,
        // nothing is registered and nothing is loaded.
        mRepository?.setDataCallback(object : DianBoUnPaidPlayRepository.DataCallbackInterface {
            override fun postEventNoStatus(data: CourseDetailBean) {
                if (PatchProxy.proxy(arrayOf<Any>(data), this, changeQuickRedirect, false, 1327, arrayOf(CourseDetailBean::class.java), Void.TYPE).isSupported) {
                    return
                }
                this@DianBoUnPaidPlayViewModule.postEventNoStatus(DianBoUnpaidDetailActivity.dataEventKey, data)
            }
        })
    }

    fun getData(chapterPid: String?, key: String){
        if (PatchProxy.proxy(arrayOf<Any?>(chapterPid, key), this, changeQuickRedirect, false, 1326, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // The caller's key goes only to postCallBack; the init callback always posts under
        // dataEventKey, whatever key is passed here.
        mRepository?.loadCourseDetail(chapterPid, postCallBack(key))
    }

}
