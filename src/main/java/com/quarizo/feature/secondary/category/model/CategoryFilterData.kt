package com.quarizo.feature.secondary.category.model

import android.support.annotation.Keep
import com.quarizo.libbase.BaseBean

/**
 * Sort and filter options of a category page. The first entry of each list is the default one;
 * filterName is the label of the filter dropdown.
 */
@Keep
data class CategoryFilterData(
        val sorts: List<CategoryTagData>,
        val filters: List<CategoryTagData>,
        val filterName: String?
) : BaseBean()
