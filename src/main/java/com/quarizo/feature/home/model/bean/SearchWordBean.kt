package com.quarizo.feature.home.model.bean

import android.support.annotation.Keep
import com.quarizo.libbase.BaseBean

/**
 * The top search word that the home header and the search box show as their hint.
 */
@Keep
data class SearchWordBean(val word: String?) : BaseBean()
