/*
 * Shows a paged list of comments in a fragment whose layout provides recyclerView. Once the view
 * exists, a ListManager is built from a multi-type adapter and a comment data source. The data
 * source comes from the view model and uses two ids read lazily from the arguments. A load-more
 * footer is added and the manager is attached to the list. Comment rows send their praise action
 * back to the view model. Arguments must be set, normally through newInstance, before the view is
 * created, because the ids are read then and cached.
 */
package com.quarizo.complive.view.demandpaid.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.quarizo.complive.R
import com.quarizo.complive.view.demandpaid.LoadMoreLayoutProvider
import com.quarizo.complive.view.demandpaid.viewmodel.DianBoPaidPlayViewModule
import com.quarizo.libbase.multitype.comment.DianBoCommentEmptyViewBinder
import com.quarizo.libbase.multitype.comment.DianBoEmptyItemBean
import com.quarizo.libbase.multitype.comment.PlayerComment
import com.quarizo.libbase.multitype.comment.PlayerCommentViewBinder
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseFragment
import com.quarizo.libwidget.paging.PagingMultiTypeAdapter
import com.alvavan.list.IPagingAdapter
import com.alvavan.list.ListManager
import kotlinx.android.synthetic.main.fragment_selected_messages.*

class SelectedMessagesFragment : LiveDataBaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = SelectedMessagesFragment().apply {
            arguments = bundle
        }
    }

    private var listManager: ListManager? = null
    // The view model is created on first access through the viewModel getter, so the lookup
    // happens no earlier than setupList.
    private val viewModelDelegate = lazy {
        obtainViewModel(DianBoPaidPlayViewModule::class.java)
    }
    // Either id is null when the arguments or the key are missing, and that null is passed
    // unchanged to getCommentData.
    private val modulePidDelegate = lazy { arguments?.getString("params_uuid") }
    private val chapterIdDelegate = lazy { arguments?.getString("chapterPid") }

    override fun getLayoutId(): Int {
        return R.layout.fragment_selected_messages
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupList()
    }

    // Needs a non-null context because of the !! below, so it must only run while the fragment is
    // attached.
    private fun setupList() {
        listManager = ListManager.Builder()
                .adapter(createAdapter())
                .dataSource(viewModel.getCommentData(modulePid, chapterId))
                .loadMoreLayout(LoadMoreLayoutProvider(context!!))
                .attach(recyclerView)
                .build(this)
    }

    private fun createAdapter(): IPagingAdapter {
        return PagingMultiTypeAdapter().apply {
            register(DianBoEmptyItemBean::class.java, DianBoCommentEmptyViewBinder())
            // The callback of each comment row sends the clicked comment to praiseComment.
            register(PlayerComment::class.java, PlayerCommentViewBinder {
                praiseComment(it)
            })
        }
    }

    // The value returned by courseCommentPraise is not used here, which is why the lint check is
    // suppressed.
    @SuppressLint("CheckResult")
    private fun praiseComment(comment: PlayerComment) {
        viewModel.courseCommentPraise(comment.commentPid)
    }

    // These getters read the lazy delegates, so each value is computed once and then reused.
    private val viewModel: DianBoPaidPlayViewModule
        get() = viewModelDelegate.value

    private val modulePid: String?
        get() = modulePidDelegate.value

    private val chapterId: String?
        get() = chapterIdDelegate.value

    override fun onFirstVisible() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
