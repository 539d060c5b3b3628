/*
 * Sends comment posts to the repository and keeps the last typed comment in a preference store.
 * Both post methods build their callback with postCallBack(key), so the key tags which request a
 * result belongs to.
 */
package com.quarizo.compcomment.view.postcomment.viewmodel

import com.quarizo.compcomment.model.repository.PostCommentRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.libbase.utils.PreferenceStore

class PostCommentViewModel : LiveDataBaseViewModel<PostCommentRepository>() {
    fun postComment(key: String, moduleType: String, modulePid: String, chapterPid: String, commentContent: String) {
        // If mRepository is null nothing is sent and no callback is created.
        mRepository?.postComment(moduleType = moduleType, modulePid = modulePid, chapterPid = chapterPid, commentContent = commentContent, callback = postCallBack(key))
    }

    fun postBannerComment(key: String, commnetId: String, commentContent: String) {
        mRepository?.postBannerComment(commnetId, commentContent, postCallBack<Any?>(key))
    }

    fun saveLastCommentContent(preferenceStore: PreferenceStore?, comment: String) {
        // Save and read must use the same key; a null store skips the write.
        preferenceStore?.putString("key_comment_last_one", comment)

    }

    fun getLastCommentContent(preferenceStore: PreferenceStore?): String {
        // A null store, or a missing stored value, yields an empty string, never null.
        return preferenceStore?.let { it.getString("key_comment_last_one") } ?: ""
    }

}
