/*
 * Shows the comments returned by myCommentList in a RecyclerView. onCreate registers one binder
 * per row type, wires up the list and starts the first load, and onRetryClick reloads after an
 * error. Each load replaces the adapter's data as a whole: a single NoCommentBean row stands in
 * for an empty answer, and a failure shows the error page.
 */
package com.quarizo.compcomment.view.commentlist

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.drasazo.creator.AppDelegate
import com.quarizo.compcomment.R
import com.quarizo.compcomment.model.bean.CommentBean
import com.quarizo.compcomment.model.bean.NoCommentBean
import com.quarizo.compcomment.model.service.DDCommentService
import com.quarizo.compcomment.view.commentlist.viewhold.MyCommentBeanViewBinder
import com.quarizo.compcomment.view.commentlist.viewhold.NoCommentBeanViewBinder
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.unwrapDataChecked
import com.luojilab.router.facade.annotation.RouteNode

/**
 * 我的评论列表: the user's comments (MyCommentBeanViewBinder rows), or the no-comment row when
 * there are none. Written from its route's callers and the row binders.
 */
@RouteNode(path = "/comment/commentlist", desc = "我的评论列表")
class CommentListActivity : LiveDataBaseActivity() {

    private val adapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.comment_list_activity)
        setToolbar(getString(R.string.user_center_my_comment))
        // Both row classes must be registered before loadComments runs, because the data it sets
        // holds either CommentBean items or one NoCommentBean.
        adapter.register(CommentBean::class.java, MyCommentBeanViewBinder())
        adapter.register(NoCommentBean::class.java, NoCommentBeanViewBinder(this, null))
        val list = findViewById<RecyclerView>(R.id.rvComments)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        loadComments()
    }

    override fun onRetryClick() {
        // Switches away from the error page before reloading; a failed reload brings it back
        // through showPageError.
        showPageSuccess()
        loadComments()
    }

    private fun loadComments() {
        // The service is built again with the app environment's base URL on every load.
        ServiceFactory.createService(DDCommentService::class.java, AppDelegate.getAppEnv().baseUrl)
                .myCommentList()
                .unwrapDataChecked()
                .subscribe({ comments ->
                    adapter.setData(if (comments.isEmpty()) listOf(NoCommentBean()) else comments)
                }, { showPageError() })
                .addDispose()
    }
}
