/*
 * Sends a reply, made of its content items, to a comment in a course through the repository, with
 * a callback built from the caller's key; nothing happens when no repository is set.
 */
package com.quarizo.exercises.subjective.viewmodel

import com.quarizo.exercises.subjective.model.bean.SubjectExerciseReplyContentBean
import com.quarizo.exercises.subjective.model.repository.SubjectiveReplyRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import java.util.ArrayList

class SubjectiveReplyViewModel : LiveDataBaseViewModel<SubjectiveReplyRepository>() {


    fun doReply(key: String, commentId: String, courseId: String, content: ArrayList<SubjectExerciseReplyContentBean> ) {
        mRepository?.replyToComment(commentId, courseId, content, postCallBack(key))
    }



}
