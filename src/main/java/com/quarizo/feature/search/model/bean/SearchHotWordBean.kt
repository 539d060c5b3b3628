/*
 * Holds one hot search keyword with its sort value and fire-icon code.
 */
package com.quarizo.feature.search.model.bean

import android.support.annotation.Keep

@Keep
data class SearchHotWordBean(
    val keyword: String?,
    val sort: Int,
    private val fireIcon: Int,
) {
    fun showFireIcon(): Boolean {
        // Only a code of exactly 1 shows the icon; 0, 2 or any other value hides it.
        return fireIcon == showFireIconValue
    }

    companion object {
        private const val showFireIconValue = 1
    }
}
