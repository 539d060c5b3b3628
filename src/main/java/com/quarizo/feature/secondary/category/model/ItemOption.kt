package com.quarizo.feature.secondary.category.model

/**
 * One row of the sort or filter dropdown of a category page; isChecked marks the option in use.
 */
data class ItemOption(val tagCode: String, val tagName: String, var isChecked: Boolean)
