/*
 * Wraps a PlayerRepository for a comment list screen: it hands out a paged Listing of comments,
 * forwards praise requests and lets a lifecycle owner observe the total comment count. While
 * mRepository is null, each call does nothing and getCommentList returns null.
 */
package com.quarizo.juvenile.business.player.viewModel

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import com.quarizo.juvenile.business.player.model.PlayerRepository
import com.quarizo.libbase.BaseBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.alvavan.list.Listing

class CommentViewModel : LiveDataBaseViewModel<PlayerRepository>() {

    fun getCommentList(
        audioType: String?,
        audioPid: String?,
        courseId: String?
    ): Listing<BaseBean>? {
        return mRepository?.listComments(audioType, audioPid, courseId)
    }

    fun listenCommentsNum(owner: LifecycleOwner, block: (Int) -> Unit) {
        // The total comes from the repository's data source, and a null total reaches block as 0.
        mRepository?.getDataSource()?.getTotalLiveData()?.observe(owner, Observer { block(it ?: 0) })
    }

    fun doPraise(commentPid: String?) {
        mRepository?.praiseComment(commentPid)
    }
}
