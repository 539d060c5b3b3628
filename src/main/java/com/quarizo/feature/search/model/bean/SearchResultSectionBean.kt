/*
 * Describes one search-result section that Gson reads from the JSON keys named in its
 * SerializedName annotations, covering product, author, links, parent and tags.
 */
package com.quarizo.feature.search.model.bean

import android.support.annotation.Keep
import com.quarizo.feature.viewbinder.subject.TagsBean
import com.quarizo.libbase.BaseBean
import com.google.gson.annotations.SerializedName

@Keep
data class SearchResultSectionBean(
    @SerializedName("sectionId") val sectionId: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("subhead") val subTitle: String?,
    @SerializedName("cover") val cover: String?,
    @SerializedName("productType") val productType: Int,
    @SerializedName("authorName") val authorName: String?,
    @SerializedName("authorSubject") val authorSubject: String?,
    @SerializedName("linkUrl") val linkUrl: String?,
    @SerializedName("audioUrl") val audioUrl: String?,
    @SerializedName("parentId") val parentId: String?,
    @SerializedName("free") val free: Int = 0,
    @SerializedName("parentFree") val parentFree: Int = 0,
    @SerializedName("tags") val tags: List<TagsBean>?,

) : BaseBean() {
    companion object {
        /**
         * BUY and FREE share the value 1, so a flag equal to 1 matches either constant.
         */
        const val BUY = 1
        const val FREE = 1
        const val UN_FREE = 0
    }
}
