/*
 * Passes two requests from the view to the repository. getTopics loads questions, and uploadAnswer
 * posts a graded answer; each hands the repository a postCallBack built from the caller's key.
 * Both do nothing when mRepository is null, and each returns early when PatchProxy reports the
 * call as supported.
 */
package com.quarizo.componentanswer.viewmodel

import com.quarizo.componentanswer.model.repository.AnswerRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnswerViewModel : LiveDataBaseViewModel<AnswerRepository>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun getTopics(topicSource: String?, topicRelaPid: String?, topicType: String?, key: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(topicSource, topicRelaPid, topicType, key), this, changeQuickRedirect, false, 2194, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported)
            return
        // The key is only forwarded to postCallBack, and this method keeps no result of its own.
        mRepository?.loadQuestions(topicSource, topicRelaPid, topicType, postCallBack(key))
    }

    fun uploadAnswer(gradePid: String?, firstCode: String?, gradeStar: Int?, gradeRelaPid: String?, gradeIntegral: Int?, answerMap: String?, key:String) {
        // The Int parameters are described as boxed Integer classes to match their nullable Int?
        // types.
        if (PatchProxy.proxy(arrayOf<Any?>(gradePid, firstCode, gradeStar, gradeRelaPid, gradeIntegral, answerMap, key), this, changeQuickRedirect, false, 2195, arrayOf<Class<*>>(String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java), Void.TYPE).isSupported)
            return
        // Nullable arguments are passed through unchanged; any checking is left to the repository's postAnswer.
        mRepository?.postAnswer(gradePid, firstCode, gradeStar, gradeRelaPid, gradeIntegral, answerMap, postCallBack(key))
    }

}
