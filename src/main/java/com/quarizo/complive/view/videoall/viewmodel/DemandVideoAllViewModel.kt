/*
 * Starts the video fetch for pid and delivers the result through postCallBack under the caller's
 * key.
 */
package com.quarizo.complive.view.videoall.viewmodel

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel

class DemandVideoAllViewModel : LiveDataBaseViewModel<DemandVideoRepository>() {
    fun getVideos(key: String, pid: String) {
        mRepository?.requestVideos(pid, postCallBack(key))
    }
}
