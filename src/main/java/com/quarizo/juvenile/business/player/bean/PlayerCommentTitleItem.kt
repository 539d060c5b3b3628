/*
 * Holds a title and a changeable background resource, defaulting to R.color.color_FFFFFF.
 */
package com.quarizo.juvenile.business.player.bean

import com.quarizo.juvenile.R
import com.quarizo.libbase.BaseBean

data class PlayerCommentTitleItem(val title: String, var bgResource: Int = R.color.color_FFFFFF) : BaseBean()
