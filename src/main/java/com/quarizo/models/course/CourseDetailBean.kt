/*
 * Models a course's detail as immutable, nullable-field data classes that Android can pass between
 * components through a Parcel. @Parcelize generates the Parcelable code from each primary
 * constructor, so every property type, including the nested CommentInfo, CourseIntroduction and
 * CourseTeller lists and the tag delegates, must itself be supported by Parcel. @Keep stops code
 * shrinking from removing or renaming these classes, which keeps their property names available
 * for reflective mapping. Any field may arrive as null. The exception is CommentInfo's praiseCount
 * and praiseStatus, which are mutable vars with defaults 1 and 0, so a comment's praise state can
 * be updated in place on the existing object.
 */
package com.quarizo.models.course

import android.os.Parcelable
import android.support.annotation.Keep
import com.quarizo.libwidget.IGCTagsView
import kotlinx.android.parcel.Parcelize
import java.math.BigDecimal

/**
 * 课程详情
 *
 */
@Keep
@Parcelize
data class CourseDetailBean(
        val audioUpdateInfo: String?,
        val courseCoverUrl: String?,
        val courseListUrl: String?,
        val productCoverUrl: String?,
        val courseMiniImageUrl: String?,
        val courseMiniImageUrlNew: String?,
        val courseMustKnow: String?,
        val courseNumber: Int?,
        val courseNumberNow: Int?,
        val courseOutline: String?,
        val courseOutlineQrcode: String?,
        val coursePid: String?,
        val coursePrice: BigDecimal?, //购课价格
        val courseStudyCount: Int?,
        val courseSubhead: String?,   //副标题
        val courseTitle: String?,
        val courseUpdateText: String?,
        val videoUpdateInfo: String?,
        val productSlogon: String?,
        val free: Int?,  //是否免费课程
        val ifBuy: Int?,  //是否已购买
        val indexMainHue: String?,
        val openUrl: String?,
        val purchasedCount: Int?,
        val siftCommentCount: Int?,
        val studyNum: Int?,
        val studyNumCopy: String?,
        val tellerIntroduction: String?, //主讲人介绍
        val tellerName: String?,         //主讲人
        val tellerSubhead: String?,      //主讲人头衔
        val tellerInfo: String?,         //主讲人头像
        val recommendFlag: Int?,
        val lastPlayCourse: String?,
        val tags: List<IGCTagsView.TagDelegate>?,
        val commentList: List<CommentInfo>?,        //精选留言
        val courseIntroduction: List<CourseIntroduction>?, //课程介绍
        val teller: List<CourseTeller>?
) : Parcelable {

    //精选留言
    @Keep
    @Parcelize
    data class CommentInfo(
            val audioTitle: String?,
            val commentContent: String?,
            val commentCreateTime: String?,
            val commentPid: String?,
            val commentReply: String?,   //讲师回复
            val commentReplyTime: String?,
            val nickName: String?,
            var praiseCount: Int = 1,
            var praiseStatus: Int = 0,
            val userHeadUrl: String?,
            val userPid: String?
    ) : Parcelable

    //课程介绍
    @Keep
    @Parcelize
    data class CourseIntroduction(
            val attribute: ImageAttribute?,
            val check: Int?,
            val content: String?,
            val lastCheck: Int?,
            val linkUrl: String?,
            val type: String?,
            val linkUrlOut: String?
    ) : Parcelable{
        /**
         * Holds the known string values of CourseIntroduction's type field, so callers can compare
         * against shared constants instead of repeating literals.
         */
        companion object {
            /**
             * A type of "text" marks an entry whose body is in content.
             */
            const val TYPE_TEXT = "text"
            /**
             * A type of "image" marks an entry that carries its picture details in attribute.
             */
            const val TYPE_IMAGE = "image"
        }
    }
}
