/*
 * Builds introItems, the ordered mixed-type list shown for a course or book introduction. The
 * source is a CourseDetailBean or BookDetailBean taken from fragment arguments or later update
 * calls. audioType picks the source: 200 and 203 read a course bean, 100 a book bean, and
 * coursePid is copied from whichever bean is present. updateList clears and rebuilds the list each
 * time it runs. Comment praise is toggled locally first, then sent through the repository.
 */
package com.quarizo.course.viewmodel

import android.content.Context
import android.os.Bundle
import com.quarizo.course.R
import com.quarizo.course.model.callback.CourseRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.models.course.BookDetailBean
import com.quarizo.models.course.CourseCommentMoreWrapperBean
import com.quarizo.models.course.CourseCommentTitleWrapperBean
import com.quarizo.models.course.CourseDetailBean
import com.quarizo.models.course.CourseMustKnowWrapperBean
import com.quarizo.models.course.CourseNoDataWrapperBean
import com.quarizo.models.course.CourseOutlineWrapperBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class CourseIntroViewModel : LiveDataBaseViewModel<CourseRepository>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds intro entries, wrapper beans, comments, the book bean and a Unit marker placed after a
     * truncated introduction.
     */
    val introItems: MutableList<Any?> = ArrayList()
    var coursePid: String? = null
    /**
     * While false, the introduction stops at the first entry whose lastCheck is 1. It is set true
     * when that entry is already the last one.
     */
    var isExpand = false

    private var bookDetailBean: BookDetailBean? = null
    private var courseDetailBean: CourseDetailBean? = null
    /**
     * Defaults to 200, the course path.
     */
    internal var audioType = 200

    fun onCommentPraiseClick(context: Context, commentInfo: CourseDetailBean.CommentInfo) {
        if (PatchProxy.proxy(arrayOf(context, commentInfo), this, changeQuickRedirect, false, 3582, arrayOf(Context::class.java, CourseDetailBean.CommentInfo::class.java), Void.TYPE).isSupported) {
            return
        }
        // If the user is not logged in, neither the local state nor the server is touched.
        if (!RouterHelper.ensureLogin(context)) {
            return
        }
        // Example: status 0 with count 5 becomes status 1 with count 6. Any non-zero status resets
        // to 0 and decrements the count.
        if (commentInfo.praiseStatus == 0) {
            commentInfo.praiseStatus = 1
            commentInfo.praiseCount++
        } else {
            commentInfo.praiseStatus = 0
            commentInfo.praiseCount--
        }
        courseCommentPraise(commentInfo.commentPid)
    }

    private fun courseCommentPraise(commentPid: String?) {
        if (PatchProxy.proxy(arrayOf(commentPid), this, changeQuickRedirect, false, 3581, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // With no repository the request is skipped, but the local toggle above has already been
        // applied.
        mRepository?.praiseCourseComment(commentPid)
    }

    fun initArgument(arguments: Bundle?) {
        if (PatchProxy.proxy(arrayOf(arguments), this, changeQuickRedirect, false, 3583, arrayOf(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        // With a null bundle this gives 200. A bundle lacking "type" yields Bundle.getInt's
        // default 0, which matches no branch.
        audioType = arguments?.getInt("type") ?: 200
        when (audioType) {
            200, 203 -> {
                courseDetailBean = arguments?.getParcelable("detail")
                // coursePid is only overwritten when a bean was found; otherwise the earlier value
                // stays.
                courseDetailBean?.let {
                    coursePid = courseDetailBean?.coursePid
                }
            }
            100 -> {
                bookDetailBean = arguments?.getParcelable("detail")
                bookDetailBean?.let {
                    coursePid = bookDetailBean?.bookPid
                }
            }
        }
    }

    fun updateCourseArguments(courseDetailBean: CourseDetailBean?, audioType: Int) {
        if (PatchProxy.proxy(arrayOf(courseDetailBean, audioType), this, changeQuickRedirect, false, 3584, arrayOf(CourseDetailBean::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        this.audioType = audioType
        this.courseDetailBean = courseDetailBean
        this.courseDetailBean?.let {
            coursePid = this.courseDetailBean?.coursePid
        }
        // Unlike initArgument, this rebuilds the list immediately.
        updateList()
    }

    fun updateBookArguments(bookDetailBean: BookDetailBean?) {
        if (PatchProxy.proxy(arrayOf(bookDetailBean), this, changeQuickRedirect, false, 3585, arrayOf(BookDetailBean::class.java), Void.TYPE).isSupported) {
            return
        }
        audioType = 100
        // Any course bean set earlier is kept, so updateList would still emit course items before
        // the book bean.
        this.bookDetailBean = bookDetailBean
        this.bookDetailBean?.let {
            coursePid = this.bookDetailBean?.bookPid
        }
        updateList()
    }

    fun updateList() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3586, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Clearing first keeps repeated calls from duplicating rows.
        introItems.clear()
        courseDetailBean?.let(updateCourseIntroList())
        bookDetailBean?.let { bookDetailBean -> introItems.add(bookDetailBean) }
    }

    private fun updateCourseIntroList(): (CourseDetailBean) -> Unit {
        // A patch may supply a replacement lambda that is used instead of the one built below.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3587, arrayOf<Class<*>>(), Function1::class.java)
        if (result.isSupported) {
            return result.result as (CourseDetailBean) -> Unit
        }
        // The lambda reads isExpand, coursePid and audioType when it runs, not when it is created.
        return { detail ->
            detail.courseIntroduction?.let {
                //全部展开
                if (isExpand) {
                    introItems.addAll(it)
                } else {
                    //部分展开
                    if (it.isNotEmpty()) {
                        // The loop label lets return@loop leave forEachIndexed entirely. Entries
                        // [a, b(lastCheck 1), c] give a, b, Unit. If b were last, they give a, b
                        // and set isExpand. With no lastCheck 1, every entry is added.
                        run loop@{
                            it.forEachIndexed { index, courseIntroduction ->
                                introItems.add(courseIntroduction)
                                //展示到 lastCheck 为 1 的一项为止
                                if (courseIntroduction.lastCheck == 1) {
                                    if (index < it.size - 1) {
                                        introItems.add(Unit)
                                    } else {
                                        isExpand = true
                                    }
                                    return@loop
                                }
                            }
                        }
                    }
                }
                Unit
            }
            //课程大纲
            if (!detail.courseMiniImageUrlNew.isNullOrEmpty() &&
                    !detail.courseOutline.isNullOrEmpty() &&
                    !detail.courseOutlineQrcode.isNullOrEmpty()) {
                detail.run {
                    introItems.add(CourseOutlineWrapperBean(courseMiniImageUrlNew, courseOutline,
                            courseOutlineQrcode, courseNumber, this@CourseIntroViewModel.coursePid, this@CourseIntroViewModel.audioType))
                }
            }
            // The comment title row is always added for a course, even with no comments.
            introItems.add(CourseCommentTitleWrapperBean(detail.siftCommentCount, coursePid, audioType))
            if (detail.commentList.isNullOrEmpty()) {
                introItems.add(CourseNoDataWrapperBean(R.drawable.pic_bs_comment, R.string.empty_comment))
            } else {
                detail.commentList?.let {
                    introItems.addAll(it)
                }
                // The "more" row is added only for type 203 with a positive count; a count of 0 or
                // null adds nothing.
                if (audioType == 203) {
                    detail.siftCommentCount?.takeIf {
                        it > 0
                    }?.let {
                        introItems.add(CourseCommentMoreWrapperBean(coursePid, audioType))
                    }
                }
            }
            //课程须知
            if (!detail.courseMustKnow.isNullOrEmpty()) {
                // The must-know block, when present, is always the last course row.
                introItems.add(CourseMustKnowWrapperBean(detail.courseMustKnow))
            }
        }
    }
}
