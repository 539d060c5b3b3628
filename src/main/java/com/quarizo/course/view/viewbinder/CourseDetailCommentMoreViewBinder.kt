/*
 * Makes a list row that opens the full comment list for a course when tapped, using RouterHelper
 * with the course comment type 206 and the item's coursePid. onCreateViewHolder inflates the row
 * layout and wraps it in Holder, and Holder.onBind attaches the click handler. Each method first
 * hands the call to PatchProxy and, when the returned result reports isSupported, returns that
 * result or skips its own body.
 */
package com.quarizo.course.view.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.setClickListener
import com.quarizo.course.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.models.course.CourseCommentMoreWrapperBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 查看全部评论 VB
 */
class CourseDetailCommentMoreViewBinder : IGCItemViewBinder<CourseCommentMoreWrapperBean, CourseDetailCommentMoreViewBinder.Holder>() {
    /**
     * Passed to the PatchProxy.proxy call in onCreateViewHolder; Holder has its own field for its
     * calls.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 3503, arrayOf(LayoutInflater::class.java, ViewGroup::class.java), Holder::class.java)
        if (result.isSupported) {
            return result.result as Holder
        } else {
            val view = inflater.inflate(R.layout.item_course_detail_comment_more, parent, false)
            return Holder(view)
        }
    }

    class Holder(itemView: View) : IGCViewHolder<CourseCommentMoreWrapperBean>(itemView) {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        override fun onBind(item: CourseCommentMoreWrapperBean) {
            // When PatchProxy handles the bind, no click listener is set here.
            if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 3504, arrayOf(CourseCommentMoreWrapperBean::class.java), Void.TYPE).isSupported) {
                return
            }

            with(itemView) {
                setClickListener {
                    val bundle = Bundle()
                    // 206: 课程评论类型
                    bundle.putString("audioType", 206.toString())
                    // The type is fixed at 206 here, while the title row sends the item's own
                    // audioType; a null coursePid goes into the bundle as null.
                    bundle.putString("params_uuid", item.coursePid)
                    RouterHelper.openRouteWithBundle(it.context, "juvenile.dedao.app", "/go/recommend_comment", bundle)
                }
            }
        }
    }
}
