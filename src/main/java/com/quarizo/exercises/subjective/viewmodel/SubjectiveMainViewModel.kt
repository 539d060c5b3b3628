/*
 * Supports the subjective exercise main screen with four jobs: paging homework through the
 * repository, sending praise with a callback tied to the caller's key, pausing shared audio
 * playback and opening login for signed-out users.
 */
package com.quarizo.exercises.subjective.viewmodel

import android.content.Context
import android.content.Intent
import com.quarizo.exercises.subjective.model.repository.SubjectiveMainRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.alvavan.list.Listing

class SubjectiveMainViewModel : LiveDataBaseViewModel<SubjectiveMainRepository>() {

    fun fetchData(courseId: String?, chapterId: String?, scheduleWorkId: String?): Listing<Any>? {
        // Returns null when no repository is set, so callers must handle a missing Listing.
        return mRepository?.createListing(courseId, chapterId, scheduleWorkId)
    }

    /**
     * 点赞操作
     */
    fun doPraise(key:String, homeWorkId: String?, type: Int?) {
        mRepository?.praiseComment(homeWorkId, type, postCallBack(key))
    }


    fun pauseMusicPlayer(context: Context) {
        // Pauses and broadcasts only while the shared player reports it is playing; otherwise
        // nothing is paused or sent.
        if (AudioPlayerManager.getInstance()?.isPlaying == true) {
            AudioPlayerManager.getInstance().pause2()
            val intent = Intent()
            intent.action = "JuvenilePlayNotifyReceiver"
            intent.putExtra("want_do", 19)
            context.sendBroadcast(intent)
        }
    }

    fun jumpLogin(context: Context) {
        if (!UserManager.isLogin()) {
            // Logged-in users are left where they are.
            RouterHelper.openLoginWithSource(context, "source_app")
        }
    }
}
