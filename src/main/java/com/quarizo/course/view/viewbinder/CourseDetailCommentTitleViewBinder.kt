/*
 * Binds the header row of a course comment section in one of two forms, chosen by the item's
 * audioType. Video items (203) show a post-comment button and the count in parentheses with only
 * the digits colored. Any other item shows a tappable "N条" label that opens the comment list, or
 * hides it when there are no comments. Both taps go through RouterHelper with a Bundle of string
 * extras. Each method first offers the call to PatchProxy and returns the patched result, or skips
 * its body, when isSupported is true.
 */
package com.quarizo.course.view.viewbinder

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.setClickListener
import com.quarizo.course.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.models.course.CourseCommentTitleWrapperBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlinx.android.synthetic.main.item_course_detail_comment_title.view.*

class CourseDetailCommentTitleViewBinder : IGCItemViewBinder<CourseCommentTitleWrapperBean, CourseDetailCommentTitleViewBinder.Holder>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 3506, arrayOf(LayoutInflater::class.java, ViewGroup::class.java), Holder::class.java)
        if (result.isSupported) {
            return result.result as Holder
        } else {
            val view = inflater.inflate(R.layout.item_course_detail_comment_title, parent, false)
            return Holder(view)
        }
    }

    class Holder(itemView: View) : IGCViewHolder<CourseCommentTitleWrapperBean>(itemView) {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onBind(item: CourseCommentTitleWrapperBean) {
            if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 3507, arrayOf(CourseCommentTitleWrapperBean::class.java), Void.TYPE).isSupported) {
                return
            }

            // Any audioType other than 203 takes the course form, whatever its value.
            with(itemView) {
                // 203: 视频评论类型
                if (item.audioType == 203) {
                    bindVideoView(item)
                } else {
                    bindCourseView(item)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        private fun bindCourseView(item: CourseCommentTitleWrapperBean) {
            if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 3508, arrayOf(CourseCommentTitleWrapperBean::class.java), Void.TYPE).isSupported) {
                return
            }

            with(itemView) {
                // All three views get their visibility set on every bind, so the row does not keep
                // what an earlier bind of the other form showed.
                commentBtn.visibility = View.GONE
                commentCount.visibility = View.GONE
                commentCountMore.visibility = View.VISIBLE

                // A null count is treated as zero, which hides the label below; a count of 5 shows
                // "5条".
                val count = item.count ?: 0

                if (count > 0) {
                    commentCountMore.text = "${count}条"
                    commentCountMore.setClickListener {
                        val context = it.context
                        openCommentList(context, item)
                    }
                } else {
                    commentCount.visibility = View.GONE
                    commentCountMore.visibility = View.GONE
                }
            }
        }

        private fun bindVideoView(item: CourseCommentTitleWrapperBean) {
            if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 3509, arrayOf(CourseCommentTitleWrapperBean::class.java), Void.TYPE).isSupported) {
                return
            }

            with(itemView) {
                commentBtn.visibility = View.VISIBLE
                commentCount.visibility = View.VISIBLE
                commentCountMore.visibility = View.GONE

                // The button stays visible even when the count is zero. A null coursePid becomes
                // an empty string for the post page.
                commentBtn.setClickListener {
                    val activity = it.context
                    openPostComment(activity, item.coursePid ?: "")
                }

                val count = item.count ?: 0

                if (count > 0) {
                    commentCount.text = getSpannableCount(context, count)
                } else {
                    // With no comments only the count text is hidden; the button remains.
                    commentCount.visibility = View.GONE
                }
            }
        }

        /**
         * 打开评论页面
         */
        private fun openPostComment(context: Context, coursePid: String) {
            if (PatchProxy.proxy(arrayOf(context, coursePid), this, changeQuickRedirect, false, 3510, arrayOf(Context::class.java, String::class.java), Void.TYPE).isSupported) {
                return
            }

            val bundle = Bundle()
            val mAudioPlayerManager = AudioPlayerManager.getInstance()
            val mAudioEntity = mAudioPlayerManager.getCurrentAudio()
            // chapterPid is added only when the audio currently held by AudioPlayerManager belongs
            // to this course (its groupId equals coursePid) and has a non-empty strAudioId.
            // Otherwise the post page receives only the module fields.
            if (mAudioEntity != null && mAudioEntity.groupId == coursePid && mAudioEntity.strAudioId.isNullOrEmpty().not()) {
                bundle.putString("chapterPid", mAudioEntity.strAudioId)
            }

            // moduleType is fixed at 206, although this path is reached only from items whose
            // audioType is 203.
            bundle.putString("moduleType", 206.toString())
            bundle.putString("modulePid", coursePid)
            // Posting uses a different route host and path from the comment list that
            // openCommentList opens.
            RouterHelper.openRouteWithBundle(context, "juvenile.dedao.comment", "/comment/postcomment", bundle)
        }

        /**
         * 打开课程列表评论页
         */
        private fun openCommentList(context: Context, item: CourseCommentTitleWrapperBean) {
            if (PatchProxy.proxy(arrayOf(context, item), this, changeQuickRedirect, false, 3511, arrayOf(Context::class.java, CourseCommentTitleWrapperBean::class.java), Void.TYPE).isSupported) {
                return
            }

            val bundle = Bundle()
            // The item's own audioType is forwarded as text, so a non-203 type reaches the list
            // page unchanged.
            bundle.putString("audioType", item.audioType.toString())
            bundle.putString("params_uuid", item.coursePid)
            RouterHelper.openRouteWithBundle(context, "juvenile.dedao.app", "/go/recommend_comment", bundle)
        }

        /**
         * 获取带颜色的评论数字，只在Video时使用
         */
        private fun getSpannableCount(context: Context, count: Int): CharSequence {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, count), this, changeQuickRedirect, false, 3512, arrayOf(Context::class.java, Int::class.java), CharSequence::class.java)
            if (result.isSupported) {
                return result.result as CharSequence
            } else {
                // Full-width parentheses wrap the number, and the span from index 1 to length - 1
                // colors only the digits. For a count of 12 the text "（12）" has length 4, so
                // indices 1 to 3 cover "12".
                val countString = "（$count）"
                val spannableString = SpannableString(countString)
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FF5F2E)), 1, spannableString.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                return spannableString
            }
        }
    }
}
