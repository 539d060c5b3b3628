package com.quarizo.feature.secondary.category.model

import android.support.annotation.Keep
import com.quarizo.libbase.BaseBean

/**
 * One tag of a category page: a tab of the category (tagCode is the category code its list is
 * asked for), or one option of the sort or filter lists (tagCode is the code sent with the list
 * request).
 */
@Keep
data class CategoryTagData(val tagCode: String, val tagName: String) : BaseBean()
