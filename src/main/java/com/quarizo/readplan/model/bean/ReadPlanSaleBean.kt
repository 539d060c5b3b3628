/*
 * Models one reading-plan course offered for sale: its id, titles, prices, study count, tags,
 * introductions, notes and purchase flag. Equality, hashing and the string form are written out by
 * hand over the same nineteen constructor properties, in declaration order, so a property added to
 * the constructor must be added to all three to keep equal beans hashing alike. Null properties
 * cause no exceptions, because Objects.equals treats two nulls as equal and Kotlin's nullable
 * hashCode returns 0 for null.
 */
package com.quarizo.readplan.model.bean

import android.support.annotation.Keep
import com.quarizo.libwidget.IGCTagsView
import java.util.Objects

/**
 * ReadPlanSaleBean
 * 实体类
 */
@Keep
data class ReadPlanSaleBean(
        val coursePid: String?,                         // 商品id
        val courseTitle: String?,                       // 商品标题
        val courseSubhead: String?,                     // 商品副标题
        val courseCoverUrl: String?,                              // 商品封面
        val coursePrice: String?,                                 // 现价
        val originalPrice: String?,                               // 原价
        val studyNumCopy: String?,                                // 学习人数
        val readPlanUrl: String?,
        val tags: List<IGCTagsView.TagDelegate>,
        val chapterDesc: String?,
        val courseMustKnow: String?,
        val courseOutline: String?,
        val courseOutlineQrcode: String?,
        val courseMiniImageUrlNew: String?,
        val courseIntroduction: List<ReadPlanIntroductionBean>?,
        val noteList: List<ReadReportBean>?,
        val noteListUrl: String?,
        val unitText: String?,                          // 已更新XX期
        val ifBuy: String?                                         // 是否购买
) {
    companion object {
        /**
         * The ifBuy text that marks the course as bought; ifBuy is a String, so checking it means
         * comparing strings, and a null ifBuy never matches.
         */
        const val VALUE_BUY = "1"
    }

    override fun equals(other: Any?): Boolean {
        // The same instance returns true at once, skipping the nineteen property comparisons.
        if (this === other) {
            return true
        } else if (other is ReadPlanSaleBean) {
            // The && chain stops at the first property that differs. Lists such as tags,
            // courseIntroduction and noteList compare by size and by element equals in order, so
            // the same items in a different order make two beans unequal.
            return Objects.equals(this.coursePid, other.coursePid) && Objects.equals(this.courseTitle, other.courseTitle) &&
                    Objects.equals(this.courseSubhead, other.courseSubhead) &&
                    Objects.equals(this.courseCoverUrl, other.courseCoverUrl) &&
                    Objects.equals(this.coursePrice, other.coursePrice) && Objects.equals(this.originalPrice, other.originalPrice) &&
                    Objects.equals(this.studyNumCopy, other.studyNumCopy) && Objects.equals(this.readPlanUrl, other.readPlanUrl) &&
                    (Objects.equals(this.tags, other.tags)) && Objects.equals(this.chapterDesc, other.chapterDesc) &&
                    Objects.equals(this.courseMustKnow, other.courseMustKnow) && Objects.equals(this.courseOutline, other.courseOutline) &&
                    Objects.equals(this.courseOutlineQrcode, other.courseOutlineQrcode) &&
                    Objects.equals(this.courseMiniImageUrlNew, other.courseMiniImageUrlNew) &&
                    Objects.equals(this.courseIntroduction, other.courseIntroduction) && Objects.equals(this.noteList, other.noteList) &&
                    Objects.equals(this.noteListUrl, other.noteListUrl) && Objects.equals(this.unitText, other.unitText) && Objects.equals(this.ifBuy, other.ifBuy)
        } else {
            // Null and objects of any other type are never equal to a bean.
            return false
        }
    }

    override fun hashCode(): Int {
        // Folds the properties as h = h * 31 + property hash, starting from coursePid; a null
        // property adds 0, and Int overflow simply wraps. For example, if coursePid and
        // courseTitle are both null, the running value after them is 0 * 31 + 0 = 0. This reads
        // the same properties that equals compares, so equal beans get equal hashes as long as the
        // list element types keep the equals and hashCode contract.
        return (((((((((((((((((this.coursePid.hashCode() * 31 + this.courseTitle.hashCode()) * 31 +
                this.courseSubhead.hashCode()) * 31 + this.courseCoverUrl.hashCode()) * 31 +
                this.coursePrice.hashCode()) * 31 + this.originalPrice.hashCode()) * 31 +
                this.studyNumCopy.hashCode()) * 31 + this.readPlanUrl.hashCode()) * 31 +
                this.tags.hashCode()) * 31 + this.chapterDesc.hashCode()) * 31 +
                this.courseMustKnow.hashCode()) * 31 + this.courseOutline.hashCode()) * 31 +
                this.courseOutlineQrcode.hashCode()) * 31 + this.courseMiniImageUrlNew.hashCode()) * 31 +
                this.courseIntroduction.hashCode()) * 31 + this.noteList.hashCode()) * 31 +
                this.noteListUrl.hashCode()) * 31 + this.unitText.hashCode()) * 31 + this.ifBuy.hashCode()
    }

    override fun toString(): String {
        // Concatenates every property in declaration order; a null property prints as "null", and
        // lists print through their own toString.
        return "ReadPlanSaleBean(coursePid=" + this.coursePid + ", courseTitle=" + this.courseTitle + ", courseSubhead=" + this.courseSubhead + ", courseCoverUrl=" + this.courseCoverUrl + ", coursePrice=" + this.coursePrice + ", originalPrice=" + this.originalPrice + ", studyNumCopy=" + this.studyNumCopy + ", readPlanUrl=" + this.readPlanUrl + ", tags=" + this.tags + ", chapterDesc=" + this.chapterDesc + ", courseMustKnow=" + this.courseMustKnow + ", courseOutline=" + this.courseOutline + ", courseOutlineQrcode=" + this.courseOutlineQrcode + ", courseMiniImageUrlNew=" + this.courseMiniImageUrlNew + ", courseIntroduction=" + this.courseIntroduction + ", noteList=" + this.noteList + ", noteListUrl=" + this.noteListUrl + ", unitText=" + this.unitText + ", ifBuy=" + this.ifBuy + ')'
    }
}
