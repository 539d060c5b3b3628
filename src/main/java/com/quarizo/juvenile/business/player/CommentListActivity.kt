/*
 * Shows a paged list of comments for one audio item, identified by intent extras, and lets the
 * user praise a comment or open the comment-compose route. onCreate reads the extras before
 * building views, because the list's data source and canComment both depend on them. ListManager
 * connects the adapter, the view model's comment list, the RecyclerView and the refresh layout.
 * Its network state switches the page between loading, error and success, and also shows or hides
 * the bottom comment bar, whose state sets the mini bar's bottom margin.
 */
package com.quarizo.juvenile.business.player

import android.os.Bundle
import android.view.View
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.player.bean.PlayerCommentEmptyItem
import com.quarizo.juvenile.business.player.holder.PlayerCommentEmptyViewBinder
import com.quarizo.juvenile.business.player.viewModel.CommentViewModel
import com.quarizo.libbase.multitype.comment.PlayerComment
import com.quarizo.libbase.multitype.comment.PlayerCommentViewBinder
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.widget.minibar.MiniBarManager
import com.quarizo.libwidget.paging.PagingMultiTypeAdapter
import com.quarizo.setRepeatClick
import com.alvavan.list.IPagingAdapter
import com.alvavan.list.ListManager
import com.alvavan.list.paging.Status
import com.luojilab.router.facade.annotation.RouteNode
import kotlinx.android.synthetic.main.activity_comment_list.*

@RouteNode(path = "/go/recommend_comment", desc = "精选留言")
class CommentListActivity : LiveDataBaseActivity() {
    private var listManager: ListManager? = null

    // Lazy, so the view model is obtained on first use in initViews, after onCreate has started.
    private val viewModel by lazy { obtainViewModel(CommentViewModel::class.java) }

    // Each of these defaults to "" when its extra is missing; an empty audioPid blocks opening the
    // compose screen.
    private var audioType: String = ""
    private var audioPid: String = ""
    private var courseId: String = ""

    // Holds 45 while the bottom comment bar is visible and 0 while it is hidden; updateBottomBar
    // keeps it in step, and miniBarBottomMarginDp reports it.
    private var miniBarMarginDp = 45
    override fun miniBarBottomMarginDp(): Int = miniBarMarginDp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment_list)
        // Must run before initViews, since getCommentList and canComment read these fields.
        readIntentExtras()
        initViews()
    }

    private fun readIntentExtras() {
        audioPid = intent.getStringExtra("modulePid")?:""
        audioType = intent.getStringExtra("audioType")?:""
        courseId = intent.getStringExtra("params_uuid")?:""
    }

    private fun initViews() {
        initStatusAndNavigationBar(0, parentToolbar)
        setToolbar("精选留言", true)
        parentToolbar.setLineVisable(false)
        listManager = ListManager.Builder()
                .adapter(createAdapter())
                .dataSource(viewModel.getCommentList(audioType, audioPid, courseId))
                .attach(recyclerView, refreshLayout).build(this)

        // 监听评论数量变化
        viewModel.listenCommentsNum(this) {
            // The count is appended to the title, e.g. a count of 12 gives "精选留言（12）".
            setToolbar("精选留言（$it）", true)
        }

        // The loading page stays until a FAILED state or one of the success states arrives.
        showPageLoading()
        listManager?.observeNetworkState { networkState ->
            if (networkState == null) return@observeNetworkState
            // Statuses other than these leave the page and the bottom bar unchanged.
            when (networkState.status) {
                Status.FAILED -> {
                    updateBottomBar(false)
                    showPageError()
                }
                Status.SUCCESS, Status.COMPLETE, Status.COMPLETE_WITHOUT_HOLD -> {
                    updateBottomBar(true)
                    showPageSuccess()
                }
                else -> {
                }
            }
        }
        // Shows the bar right away, before any network result, as far as canComment allows.
        updateBottomBar(true)
        tvCommentInput.setRepeatClick {
            // A tap does nothing while audioPid is empty, even if the bar is visible because
            // audioType is "206".
            if (this.audioPid.isNotEmpty()) {
                val bundle = Bundle().apply {
                    putString("moduleType", this@CommentListActivity.audioType)
                    // The keys are remapped for the compose route: courseId goes out as
                    // "modulePid" and audioPid as "chapterPid", though audioPid itself was read
                    // from the incoming "modulePid" extra.
                    putString("modulePid", this@CommentListActivity.courseId)
                    putString("chapterPid", this@CommentListActivity.audioPid)
                }
                RouterHelper.openRouteWithBundle(this@CommentListActivity, "juvenile.dedao.comment", "/comment/postcomment", bundle)
            }
        }
    }

    private fun updateBottomBar(show: Boolean) {
        // Both conditions must hold. For example, show=true with audioType "206" and audioPid ""
        // shows the bar with a 45 dp margin, while show=false hides it with a 0 margin.
        val isShowBottomLayout = show && canComment()
        bgBottomComment.visibility = if (isShowBottomLayout) View.VISIBLE else View.GONE
        tvCommentInput.visibility = if (isShowBottomLayout) View.VISIBLE else View.GONE
        miniBarMarginDp = if (isShowBottomLayout) 45 else 0
        // Sends the new margin to MiniBarManager so that the mini bar's offset follows the bar's
        // visibility.
        MiniBarManager.updateBottomMargin(miniBarMarginDp)
    }

    private fun canComment(): Boolean {
        return "206" == audioType || audioPid.isNotEmpty()
    }

    private fun createAdapter(): IPagingAdapter {
        val adapter = PagingMultiTypeAdapter()
        adapter.register(PlayerCommentEmptyItem::class.java, PlayerCommentEmptyViewBinder(true))
        // The binder's callback passes each praise tap on to praiseComment.
        adapter.register(PlayerComment::class.java, PlayerCommentViewBinder { comment ->
            praiseComment(comment)
        })
        return adapter
    }

    private fun praiseComment(comment: PlayerComment) {
        // The praise is identified only by the comment's commentPid.
        viewModel.doPraise(comment.commentPid)
    }

    override fun onRetryClick() {
        super.onRetryClick()
        // Asks the list manager to reload after the retry on the error page.
        listManager?.retry()
    }

}
