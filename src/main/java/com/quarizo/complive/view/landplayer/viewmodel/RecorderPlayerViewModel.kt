/*
 * Forwards a playback detail request for a course and section to the repository, which reports the
 * result through the callback that postCallBack builds from key.
 */
package com.quarizo.complive.view.landplayer.viewmodel

import com.quarizo.complive.model.repository.chineseclasssecond.PlayBackRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel

class RecorderPlayerViewModel : LiveDataBaseViewModel<PlayBackRepository>() {

    fun fetchPlayBackDetail(courseId: String?, sectionId: String?, key: String) {
        mRepository?.loadPlayBackRoomInfo(courseId, sectionId, postCallBack(key))
    }

}
