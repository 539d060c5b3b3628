/*
 * Presentation layer for paid on-demand playback that forwards each request to
 * DianBoPaidPlayRepository and turns results into events. Paid-play data the repository pushes is
 * reposted as the "EVENT_DIANBO_PAID_DATA" event, while getData and commitMsg deliver results
 * through postCallBack under the caller's key. Every call is skipped silently when mRepository is
 * null.
 */
package com.quarizo.complive.view.demandpaid.viewmodel

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import com.quarizo.complive.model.bean.DemandPaidPlayBean
import com.quarizo.complive.view.demandpaid.repository.DianBoPaidPlayRepository
import com.quarizo.core.models.DDVideoEntity
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.alvavan.list.Listing

class DianBoPaidPlayViewModule : LiveDataBaseViewModel<DianBoPaidPlayRepository>() {
    init {
        // If mRepository is null here, no callback is registered and the paid data event is never
        // posted.
        mRepository?.setDataCallback(object : DianBoPaidPlayRepository.DataCallbackInterface {
            override fun postEventNoStatus(data: DemandPaidPlayBean) {
                this@DianBoPaidPlayViewModule.postEventNoStatus("EVENT_DIANBO_PAID_DATA", data)
            }
        })
    }

    fun getData(chapterPid: String?, key: String) {
        mRepository?.loadPaidPlay(chapterPid, postCallBack(key))
    }

    fun getCommentData(modulePid: String?, chapterPid: String?): Listing<Any>? {
        return mRepository?.createCommentListing(modulePid, chapterPid)
    }

    fun listenCommentsNum(owner: LifecycleOwner, block: (Int) -> Unit) {
        // When dataSource or total is null, no observer is attached and block is never called.
        mRepository?.dataSource?.total?.observe(owner, object :Observer<Int>{
            override fun onChanged(t: Int?) {
                // A null count is reported as 0.
                block(t ?: 0)
            }
        })
    }

    fun courseCommentPraise(commentPid: String?) {
        mRepository?.praiseComment(commentPid)
    }

    fun postLastVideo(modulePid: String?, chapterPid: String?) {
        mRepository?.loadLastPlay(modulePid, chapterPid)
    }

    fun createVideoInfo(data: DemandPaidPlayBean): DDVideoEntity {
        val videoEntity = DDVideoEntity()
        videoEntity.setVideoId(data.videoPid)
        videoEntity.setModulePid(data.coursePid)
        videoEntity.setModuleTitle(data.getCourseTitle())
        // The section pid reuses videoPid, so it equals the video id.
        videoEntity.setSectionPid(data.videoPid)
        videoEntity.setTitle(data.videoTitle)
        videoEntity.setVideoStatus(data.getVideoStatus())
        // Every entity built here gets ifBuy 1 and video type 203, whatever the bean holds.
        videoEntity.setIfBuy(1)
        videoEntity.setVideoType(203)
        return videoEntity
    }

    fun commitMsg(audioType: Int, modulePid: String?, chapterId: String?, msg: String, key: String){
        mRepository?.postComment(audioType, modulePid, chapterId, msg, postCallBack(key))
    }
}
