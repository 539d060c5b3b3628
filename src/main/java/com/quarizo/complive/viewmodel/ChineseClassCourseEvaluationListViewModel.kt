/*
 * Returns the evaluation-list Listing that the repository builds for a course id. The result is
 * null when mRepository is null.
 */
package com.quarizo.complive.viewmodel

import com.quarizo.complive.model.repository.secondentrance.ChineseClassEvaluationRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.alvavan.list.Listing

/**
 *@Description: 评论列表
 */

class ChineseClassCourseEvaluationListViewModel : LiveDataBaseViewModel<ChineseClassEvaluationRepository>() {

    fun getCourseEvaluationList(courseId:String?): Listing<Any>? {
        return mRepository?.createListing(courseId)
    }
}
