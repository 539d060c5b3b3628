/*
 * Holds a title with an optional audio type, audio pid and course id.
 */
package com.quarizo.juvenile.business.player.bean

import com.quarizo.libbase.BaseBean

data class PlayerCommentMoreItem(val audioType: String?, val audioPid: String?, val courseId: String?, val title: String) : BaseBean()
