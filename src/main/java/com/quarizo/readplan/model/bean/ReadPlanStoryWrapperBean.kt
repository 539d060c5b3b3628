/*
 * Parcelable story holding a background image, background text, a story name and its list of story
 * entries.
 */
package com.quarizo.readplan.model.bean

import android.os.Parcelable
import android.support.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class ReadPlanStoryWrapperBean(
    val backgroundImg: String?,
    val backgroundText: String?,
    val storyName: String?,
    val tasks: MutableList<ReadPlanStoryBean>
) : Parcelable
