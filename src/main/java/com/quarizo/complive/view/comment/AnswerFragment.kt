/*
 * Drives a paged comment list for one course item. It reads the item id and module type from the
 * launching intent, fetches pages from DDLiveCourseService, and feeds the results into the host
 * LiveCommentListActivity and a LiveCourseCommentAdapter that is created on first use. refresh()
 * resets to page 1 and replaces the adapter contents, while loadMore() requests the current page
 * and appends to it. Both advance page only when a response carries a list. The success handlers
 * and the three overridden error callbacks each end by stopping the host's matching refresh or
 * load-more indicator, and every request is registered through addDisposable.
 */
package com.quarizo.complive.view.comment

import android.content.Intent
import android.os.Bundle
import com.quarizo.bizmodel.bean.course.CourseCommentBean
import com.quarizo.complive.model.bean.LiveCourseCommentWrapBean
import com.quarizo.complive.model.service.DDLiveCourseService
import com.quarizo.complive.view.unpaid.adapters.LiveCourseCommentAdapter
import com.quarizo.core.base.BasePagePresenter
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.RxTransformers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.live_comment_list_activity.*
import retrofit2.Response

class AnswerFragment(host: LiveCommentListActivity?) : BasePagePresenter<LiveCommentListActivity>(host) {
    /**
     * Next page number to request. refresh resets it to 1 and each response with a list increments
     * it, so after a refresh it is 2 and the first loadMore asks for page 2.
     */
    var page = 1
    private val courseService: DDLiveCourseService = ServiceFactory.create(DDLiveCourseService::class.java, ApiConfig.BASE_URL)

    private var uuid: String? = null
    /**
     * Sent with every request and by postComment. It stays 201 unless the intent carries
     * params_module_type, which is parsed with toInt.
     */
    private var moduleType = 201
    /**
     * Backing list handed to the adapter when refresh creates it.
     */
    private var comments: ArrayList<CourseCommentBean>? = null
    var adapter: LiveCourseCommentAdapter? = null
        private set

    /**
     * If params_uuid is missing, the host is finished and uuid stays null, so refresh, loadMore
     * and postComment all skip their work.
     */
    fun parseIntent(intent: Intent?) {
        if (intent?.hasExtra("params_uuid") == true) {
            uuid = intent?.getStringExtra("params_uuid")
        } else {
            host.finish()
        }
        if (intent?.hasExtra("params_module_type") == true) {
            moduleType = intent.getStringExtra("params_module_type").toInt();
        }
    }

    /**
     * The adapter is created only here, so loadMore depends on a refresh having run first. After
     * that, both gestures are re-enabled and page 1 is requested.
     */
    fun refresh() {
        if (adapter == null) {
            comments = ArrayList()
            adapter = LiveCourseCommentAdapter(comments, host, null, null)
            host.listView.adapter = adapter
        }

        host.setEnableLoadMore(true)
        host.setEnableRefresh(true)

        host.finishRefresh()
        host.finishLoadMore()

        // Reset before the request so that the increment in handleRefreshResponse leaves page at
        // 2.
        page = 1
        uuid?.let {
            this.addDisposable(this.courseService.courseLiveComments(it, page, moduleType,1)
                    .compose(RxTransformers.flowableSchedulers())
                    .subscribe(Consumer<Response<ApiResponse<LiveCourseCommentWrapBean>>> { handleRefreshResponse(it) },
                            ErrorConsumer(host, object : CommonErrorListener() {
                                // Each error path only adds stopping the refresh indicator to the
                                // base listener's handling.
                                override fun onCommonError(message: String?) {
                                    super.onCommonError(message)
                                    host.finishRefresh()
                                }

                                override fun errorNoData() {
                                    super.errorNoData()
                                    host.finishRefresh()
                                }

                                override fun errorDefault(error: String?) {
                                    super.errorDefault(error)
                                    host.finishRefresh()
                                }
                            })))
        }
    }

    fun loadMore() {
        uuid?.let {
            // Uses page as the last successful response left it. If that response had no list, the
            // same page is requested again.
            this.addDisposable(this.courseService.courseLiveComments(it, page, moduleType,1)
                    .compose(RxTransformers.flowableSchedulers())
                    .subscribe(Consumer<Response<ApiResponse<LiveCourseCommentWrapBean>>> { handleLoadMoreResponse(it) },
                            ErrorConsumer(host, object : CommonErrorListener() {
                                override fun onCommonError(message: String?) {
                                    super.onCommonError(message)
                                    host.finishLoadMore()
                                }

                                override fun errorNoData() {
                                    super.errorNoData()
                                    host.finishLoadMore()
                                }

                                override fun errorDefault(error: String?) {
                                    super.errorDefault(error)
                                    host.finishLoadMore()
                                }
                            })))
        }
    }

    /**
     * Makes three separate passes over the same body: it binds the wrapper to the host for the
     * toolbar total, replaces the adapter items and advances page, then sets load-more from
     * hasNextPage.
     */
    private fun handleRefreshResponse(response: Response<ApiResponse<LiveCourseCommentWrapBean>>?) {
        response?.run {
            response?.body()?.run {
                val data = this.data
                data?.run {
                    this@AnswerFragment.host.bind(data)
                }
            }
        }
        response?.run {
            response?.body()?.run {
                this.data?.run {
                    list?.run {
                        // Clearing first makes a refresh replace the rows already shown instead of
                        // appending to them.
                        this@AnswerFragment.adapter?.clearItems()
                        this@AnswerFragment.adapter?.addItems(list)
                        this@AnswerFragment.adapter?.notifyDataSetChanged()
                        this@AnswerFragment.page++
                    }
                }
            }
        }
        response?.run {
            response?.body()?.run {
                this.data?.run {
                    // When hasNextPage is false, the host marks the list as having no more data.
                    this@AnswerFragment.host.setEnableLoadMore(hasNextPage)
                }
            }
        }

        // Runs even when the body or data is null, so the indicator stops after any delivered
        // response.
        this@AnswerFragment.host.finishRefresh()
    }

    /**
     * Appends without clearing and, unlike the refresh handler, never calls bind, so the toolbar
     * total changes only on refresh.
     */
    private fun handleLoadMoreResponse(response: Response<ApiResponse<LiveCourseCommentWrapBean>>?) {
        response?.body()?.run {
            data?.run {
                list?.run {
                    this@AnswerFragment.adapter?.addItems(list)
                    this@AnswerFragment.adapter?.notifyDataSetChanged()
                    this@AnswerFragment.page++
                }
            }
        }
        response?.body()?.run {
            data?.run {
                this@AnswerFragment.host.setEnableLoadMore(hasNextPage)
            }
        }

        this@AnswerFragment.host.finishLoadMore()
    }

    /**
     * Opens the comment-posting route with the module type as a string, uuid as modulePid and an
     * empty chapterPid. Does nothing while uuid is null.
     */
    fun postComment() {
        uuid?.let {
            val bundle = Bundle()
            bundle.putString("moduleType", moduleType.toString())
            bundle.putString("modulePid", it)
            bundle.putString("chapterPid", "")
            RouterHelper.openRouteWithBundle(host, "juvenile.dedao.comment", "/comment/postcomment", bundle)
        }
    }
}
