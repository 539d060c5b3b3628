/*
 * Drives the rating screen for one scheduleId. It loads the rating status, loads an existing
 * comment and submits a star rating with a note. Each request reports through postCallBack under a
 * fixed ChineseClassRatingActivity event key, and postEvent lets the screen post its own keyed
 * events.
 */
package com.quarizo.complive.viewmodel.chineseclasssecond

import com.quarizo.complive.model.repository.chineseclasssecond.ChineseClassRatingRepository
import com.quarizo.complive.view.chineseclass.ChineseClassRatingActivity
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel

class ChineseClassRatingViewModel : LiveDataBaseViewModel<ChineseClassRatingRepository>(){

    fun obtainRatingStatue(scheduleId: String) {
        mRepository?.loadRatingStatus(scheduleId, postCallBack(ChineseClassRatingActivity.obtainCommentStatueEvent)) }

    fun postRatingInfo(scheduleId: String, remarkStar: String, note: String) {
        // Posts disableCommentEvent before the submission starts; it is posted even when
        // mRepository is null and no request is sent.
        postEventNoStatus(ChineseClassRatingActivity.disableCommentEvent, "")
        mRepository?.postRating(scheduleId, remarkStar, note, postCallBack(ChineseClassRatingActivity.postCommentSuccessEvent)) }

    fun getCommentInfo(scheduleId: String) {
        mRepository?.loadChineseClassRating(scheduleId, postCallBack(ChineseClassRatingActivity.obtainCommentInfoEvent)) }

    fun postEvent(key: String, data: String) {
        postEventNoStatus(key, data) }
}
