/*
 * Holds one book's detail fields as an immutable Parcelable value that can be written to a Parcel
 * or Bundle; every property is nullable, so readers must handle absent values.
 */
package com.quarizo.models.course

import android.os.Parcelable
import android.support.annotation.Keep
import com.quarizo.libwidget.IGCTagsView
import java.math.BigDecimal
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class BookDetailBean(
        val audioIntro: String?,
        val audioIntroPid: String?,
        val audioIntroUrl: String?,
        val bookAuthor: String?,
        val bookCoverUrl: String?,
        val bookDuration: Int?,
        val bookIntro: String?,
        val bookIntroduction: String?,
        val bookPid: String?,
        val bookPrice: BigDecimal?,
        val bookTellerIntro: String?,
        val bookTitle: String?,
        val havePurchased: Int?,
        val indexMainHue: String?,
        val section: Int?,
        val seriesTitle: String?,
        val studyNumCopy: String?,
        val tellerInfo: String?,
        val tags: List<IGCTagsView.TagDelegate>?,
        val tellerList: List<CourseTeller>?
) : Parcelable
