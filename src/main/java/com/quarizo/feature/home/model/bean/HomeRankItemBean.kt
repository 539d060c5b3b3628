/*
 * Describes one rank entry as a BaseBean data class: every field is nullable except the Int type,
 * which must always be given.
 */
package com.quarizo.feature.home.model.bean

import android.support.annotation.Keep
import com.quarizo.libbase.BaseBean

@Keep
data class HomeRankItemBean(val title: String?, val subTitle: String?, val thirdTitle: String?, val itemTitles: List<String>?,
                            val imageUrl: String?, val id: String?, val type: Int, val color: String?): BaseBean()
