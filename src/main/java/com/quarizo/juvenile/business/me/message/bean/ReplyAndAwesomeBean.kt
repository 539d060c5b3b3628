package com.quarizo.juvenile.business.me.message.bean

import android.support.annotation.Keep
import com.quarizo.libbase.BaseBean

/**
 * A reply to the user's comment (type 0) or a like of it (type 1): who, what they wrote, the
 * user's own comment, the content it was written on and the page it opens.
 */
@Keep
data class ReplyAndAwesomeBean(
        val type: Int = 0,
        val nickName: String? = null,
        val headPortraitUrl: String? = null,
        val content: String? = null,
        val comment: String? = null,
        val createTime: String? = null,
        val jumpUrl: String? = null,
        val item: Item? = null
) : BaseBean() {

    /**
     * The course or audio the comment belongs to.
     */
    @Keep
    data class Item(
            val title: String? = null,
            val subTitle: String? = null,
            val miniCoverUrl: String? = null
    ) : BaseBean()
}
