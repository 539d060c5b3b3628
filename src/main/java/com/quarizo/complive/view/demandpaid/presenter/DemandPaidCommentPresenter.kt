/*
 * Fills the comment section of a DianBoUnpaidDetailActivity from a CourseDetailBean.
 * bindCourseDetail does all of the setup: it stores the bean, stamps each comment with course
 * fields, builds the adapter, switches between the comment list and an empty placeholder, and
 * wires four click targets. Three targets route through openPostComment and one through
 * openCommentList, and both read the stored bean and do nothing while it is null. Every method
 * here, including the anonymous Runnable and listeners, first offers the call to PatchProxy and
 * skips its own body when the proxy reports it supported.
 */
package com.quarizo.complive.view.demandpaid.presenter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.blankj.utilcode.util.SizeUtils
import com.quarizo.bizmodel.bean.course.CourseCommentBean
import com.quarizo.bizmodel.bean.course.CourseDetailBean
import com.quarizo.complive.R
import com.quarizo.complive.view.demandunpaid.DianBoUnpaidDetailActivity
import com.quarizo.complive.view.unpaid.adapters.LiveCourseCommentAdapter
import com.quarizo.complive.widgets.NestedScrollBlockView
import com.quarizo.complive.widgets.NestedScrollWithScrollToPositionView
import com.quarizo.core.base.BasePagePresenter
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.ViewTouchSizeUtil
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.listview.NoScrollListView
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class DemandPaidCommentPresenter(host: DianBoUnpaidDetailActivity?) : BasePagePresenter<DianBoUnpaidDetailActivity>(host) {
    /**
     * Assigned at the top of bindCourseDetail, before any listener is set, so the open methods see
     * the bean once a bind has run its normal path.
     */
    private var courseDetail: CourseDetailBean? = null
    /**
     * Assigned only when the bean's commentList is non-null, and reading it before such a bind
     * throws UninitializedPropertyAccessException.
     */
    lateinit var commentsAdapter: LiveCourseCommentAdapter

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun bindCourseDetail(data: CourseDetailBean) {
        // When PatchProxy handles the call, nothing below runs, so courseDetail keeps its old
        // value and no view changes.
        if (PatchProxy.proxy(
                        arrayOf<Any>(data),
                        this,
                        changeQuickRedirect,
                        false,
                        1145,
                        arrayOf<Class<*>>(CourseDetailBean::class.java),
                        Void.TYPE).isSupported) {
            return
        }
        this.courseDetail = data
        // Changes the beans in place before the adapter gets them: id is copied from the comment
        // pid, status is ifBuy turned into a string, type is fixed to "203", and coursePid is
        // taken from the course.
        data.commentList?.forEachIndexed({ _, liveCourseCommentBean: CourseCommentBean ->
            liveCourseCommentBean.id = liveCourseCommentBean.getCommentPid()
            liveCourseCommentBean.status = data.ifBuy.toString()
            liveCourseCommentBean.type = "203"
            liveCourseCommentBean.coursePid = data.coursePid
        })
        // Copied into a local because a property of another class cannot be smart-cast, and the
        // adapter constructor needs a non-null list.
        val commentList = data.commentList
        if (commentList != null) {
            commentsAdapter = LiveCourseCommentAdapter(commentList, host, null, null)
            host.findViewById<NoScrollListView>(R.id.listComments).adapter = commentsAdapter
            // Deferred through post, so reCalculateDistance runs on a later pass of the UI thread,
            // after the new adapter's rows have had a chance to lay out.
            host.findViewById<NestedScrollBlockView>(R.id.lnCommentBlock).post(object : Runnable {
                // Each anonymous object has its own changeQuickRedirect, which is passed to
                // PatchProxy instead of the presenter's companion field.
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun run() {
                    if (PatchProxy.proxy(
                                    arrayOf<Any>(),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    1148,
                                    arrayOf<Class<*>>(),
                                    Void.TYPE).isSupported) {
                        return
                    }
                    host.findViewById<NestedScrollWithScrollToPositionView>(R.id.nestedScrollView).reCalculateDistance()
                }
            })
        }

        // The count text is set in both cases, but the empty branch below hides it.
        host.findViewById<IGCTextView>(R.id.tvCommentCount).text = data.siftCommentCount.toString()
        val tvBoughtTips = host.findViewById<IGCTextView>(R.id.tvBoughtTips)
        tvBoughtTips.text = data.courseMustKnow
        val boughtTipsBlock = host.findViewById<LinearLayout>(R.id.lnBoughtTipsBlock)
        // The tips block and the divider follow the same rule: both are hidden when courseMustKnow
        // is null or empty.
        boughtTipsBlock.visibility = if (TextUtils.isEmpty(data.courseMustKnow)) View.GONE else View.VISIBLE
        val commentDivider = host.findViewById<View>(R.id.commentDivider)
        commentDivider.visibility = if (TextUtils.isEmpty(data.courseMustKnow)) View.GONE else View.VISIBLE

        // A null list and a list of size zero both get the placeholder, so a bean without comments
        // never shows an empty list view.
        if (data.commentList == null || data.commentList.size == 0) {
            host.findViewById<NoScrollListView>(R.id.listComments).visibility = View.GONE
            val rlNoComment = host.findViewById<RelativeLayout>(R.id.rlNoComment)
            // This cast assumes the parent of rlNoComment is a LinearLayout; any other parent
            // throws ClassCastException here.
            val params = rlNoComment.layoutParams as LinearLayout.LayoutParams
            // The empty placeholder takes 600dp minus the purchase tips, but never less than 300dp
            val h = 600
            // Example: with no tips the height is 600. With a tips block 200 high it is 400, and
            // with a block 350 high the 250 is raised to 300. A block that has not been laid out
            // yet has height 0, which gives 600.
            params.height = SizeUtils.dp2px(if (TextUtils.isEmpty(data.courseMustKnow)) h.toFloat() else if ((h - boughtTipsBlock.height) < 300) 300f else (h - boughtTipsBlock.height).toFloat())
            rlNoComment.layoutParams = params
            rlNoComment.visibility = View.VISIBLE
            host.findViewById<DDImageView>(R.id.imvNoCommentIcon).visibility = View.VISIBLE
            host.findViewById<IGCTextView>(R.id.tvLiveMoreComment).visibility = View.GONE
            host.findViewById<LinearLayout>(R.id.lnTotalComment).visibility = View.GONE
            host.findViewById<IGCTextView>(R.id.tvCommentCount).visibility = View.GONE
        } else {
            host.findViewById<NoScrollListView>(R.id.listComments).visibility = View.VISIBLE
            host.findViewById<RelativeLayout>(R.id.rlNoComment).visibility = View.GONE
            host.findViewById<DDImageView>(R.id.imvNoCommentIcon).visibility = View.GONE
            host.findViewById<LinearLayout>(R.id.lnTotalComment).visibility = View.VISIBLE
            host.findViewById<IGCTextView>(R.id.tvCommentCount).visibility = View.VISIBLE
            host.findViewById<IGCTextView>(R.id.tvLiveMoreComment).visibility = View.VISIBLE
        }

        // The row, its icon and its label all open the post-comment screen. setOnClickListener
        // replaces any earlier listener, so binding again does not stack them.
        host.findViewById<LinearLayout>(R.id.lnToCommentList)
                .setOnClickListener(object : View.OnClickListener {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    @SensorsDataInstrumented
                    override fun onClick(v: View?) {
                        // trackClick runs before the proxy check, and trackViewOnClick runs on
                        // both the patched and the normal path, so analytics record every click.
                        AutoPointHelper.getInstance().trackClick(v)
                        if (PatchProxy.proxy(
                                        arrayOf<Any?>(v),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        1149,
                                        arrayOf<Class<*>>(View::class.java),
                                        Void.TYPE).isSupported) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            return
                        }
                        openPostComment()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                })
        host.findViewById<DDImageView>(R.id.iconToCommentList).setOnClickListener(object : View.OnClickListener {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                AutoPointHelper.getInstance().trackClick(v)
                if (PatchProxy.proxy(
                                arrayOf<Any?>(v),
                                this,
                                changeQuickRedirect,
                                false,
                                1150,
                                arrayOf<Class<*>>(View::class.java),
                                Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                openPostComment()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        host.findViewById<IGCTextView>(R.id.tvToCommentList).setOnClickListener(object : View.OnClickListener {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                AutoPointHelper.getInstance().trackClick(v)
                if (PatchProxy.proxy(
                                arrayOf<Any?>(v),
                                this,
                                changeQuickRedirect,
                                false,
                                1151,
                                arrayOf<Class<*>>(View::class.java),
                                Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                openPostComment()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        // This is the only one of the four targets that leads to the full comment list instead of
        // the post screen.
        host.findViewById<IGCTextView>(R.id.tvLiveMoreComment).setOnClickListener(object : View.OnClickListener {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                AutoPointHelper.getInstance().trackClick(v)
                if (PatchProxy.proxy(
                                arrayOf<Any?>(v),
                                this,
                                changeQuickRedirect,
                                false,
                                1152,
                                arrayOf<Class<*>>(View::class.java),
                                Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                openCommentList()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

        // The touch area of the more-comments label is adjusted by 20 on every bind, even when the
        // empty branch has just hidden that label.
        ViewTouchSizeUtil.adjust(host.findViewById<IGCTextView>(R.id.tvLiveMoreComment), 20)
    }

    private fun openPostComment() {
        if (PatchProxy.proxy(
                        arrayOf<Any>(),
                        this,
                        changeQuickRedirect,
                        false,
                        1146,
                        arrayOf<Class<*>>(),
                        Void.TYPE).isSupported) {
            return
        }
        // The bundle carries module type "206", the course pid as module pid and an empty chapter
        // pid; nothing happens if no course has been bound.
        courseDetail?.let {
            val bundle = Bundle()
            bundle.putString("moduleType", "206")
            bundle.putString("modulePid", it.coursePid)
            bundle.putString("chapterPid", "")
            // The route host and path passed here choose the post-comment screen, with host as the
            // context.
            RouterHelper.openRouteWithBundle(host,
                    "juvenile.dedao.comment",
                    "/comment/postcomment",
                    bundle)
        }
    }

    private fun openCommentList() {
        if (PatchProxy.proxy(
                        arrayOf<Any>(),
                        this,
                        changeQuickRedirect,
                        false,
                        1147,
                        arrayOf<Class<*>>(),
                        Void.TYPE).isSupported) {
            return
        }
        // The keys differ from those in openPostComment, params_uuid and params_module_type,
        // though the values are the same course pid and "206".
        courseDetail?.let {
            val bundle = Bundle()
            bundle.putString("params_uuid", it.coursePid)
            bundle.putString("params_module_type", "206")
            RouterHelper.openRouteWithBundle(host,
                    "juvenile.dedao.live",
                    "/live/commentlist",
                    bundle)
        }
    }
}
