/*
 * Forwards each live-lesson detail request to mRepository and hands the result back through
 * postCallBack under an event key, which the fragment observes. For every method except
 * refreshLiveStatusData the key is a LiveDetailFragment constant; there the caller supplies it.
 * Each method first passes its arguments to PatchProxy.proxy with changeQuickRedirect and returns
 * without touching the repository when the result reports isSupported. mRepository is reached with
 * a safe call, so with no repository every request is silently dropped.
 */
package com.quarizo.complive.view.detail.viewmodel

import com.quarizo.complive.model.repository.chineseclasssecond.LiveDetailRepository
import com.quarizo.complive.view.detail.LiveDetailFragment
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 直播课详情 VM
 */
class LiveDetailViewModel : LiveDataBaseViewModel<LiveDetailRepository>() {
    // 刷新直播状态
    fun refreshLiveStatusData(key: String, scheduleId: String) {
        if (PatchProxy.proxy(
                        arrayOf(key, scheduleId),
                        this,
                        changeQuickRedirect, false, 1388, arrayOf(String::class.java, String::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }
        // The caller picks the event key, so one status request can feed whichever observer asked
        // for it.
        mRepository?.loadClassStatus(scheduleId, postCallBack(key))
    }

    // 刷新课后状态
    fun refreshAfterClassStatusData(scheduleId: String) {
        if (PatchProxy.proxy(
                        arrayOf<Any>(scheduleId),
                        this,
                        changeQuickRedirect, false, 1389, arrayOf(String::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }
        // verifyEnterExercise makes this same loadAfterClassStatus call; the different event key
        // is what lets the fragment tell a status refresh from an exercise-entry check.
        mRepository?.loadAfterClassStatus(scheduleId, postCallBack(LiveDetailFragment.afterClassStatusEvent))
    }

    // 校验能否进入直播间
    fun verifyEnterLive(courseId: String, scheduleId: String) {
        if (PatchProxy.proxy(
                        arrayOf(courseId, scheduleId),
                        this,
                        changeQuickRedirect, false, 1390, arrayOf(String::class.java, String::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }
        mRepository?.loadLivingRoomInfo(courseId, scheduleId, postCallBack(LiveDetailFragment.enterLiveClickEvent))
    }

    // 校验能否进入练习
    fun verifyEnterExercise(scheduleId: String) {
        if (PatchProxy.proxy(
                        arrayOf<Any>(scheduleId),
                        this,
                        changeQuickRedirect, false, 1391, arrayOf(String::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }
        // Posting under enterExerciseEvent rather than afterClassStatusEvent keeps this result
        // away from observers of the plain status refresh.
        mRepository?.loadAfterClassStatus(scheduleId, postCallBack(LiveDetailFragment.enterExerciseEvent))
    }

    // 预览页信息
    fun refreshPreviewStatusData(chapterId: String) {
        if (PatchProxy.proxy(
                        arrayOf<Any>(chapterId),
                        this,
                        changeQuickRedirect, false, 1392, arrayOf(String::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }
        mRepository?.loadPreviewStatus(chapterId, postCallBack(LiveDetailFragment.enterPreviewEvent))
    }

    // 回放页信息
    fun refreshReviewStatusData(chapterId: String) {
        if (PatchProxy.proxy(
                        arrayOf<Any>(chapterId),
                        this,
                        changeQuickRedirect, false, 1393, arrayOf(String::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }
        mRepository?.loadReviewStatus(chapterId, postCallBack(LiveDetailFragment.enterReviewEvent))
    }

    companion object {
        /**
         * JvmField exposes this as a plain static field, and every method here passes it to
         * PatchProxy.proxy.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
