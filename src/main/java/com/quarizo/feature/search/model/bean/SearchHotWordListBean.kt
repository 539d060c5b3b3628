/*
 * Wraps a possibly null list of hot words as one base item.
 */
package com.quarizo.feature.search.model.bean

import android.support.annotation.Keep
import com.quarizo.libbase.BaseItem

@Keep
data class SearchHotWordListBean(
    val keywords: List<SearchHotWordBean>?,
) : BaseItem()
