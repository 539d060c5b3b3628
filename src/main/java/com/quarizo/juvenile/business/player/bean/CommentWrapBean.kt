package com.quarizo.juvenile.business.player.bean

import com.google.gson.annotations.SerializedName
import com.quarizo.libbase.BaseBean
import com.quarizo.libbase.multitype.comment.PlayerComment

/**
 * One page of an audio's comments (app-api-user-server/option/comment.json): the comments, the
 * total count over all pages, and whether a further page exists.
 */
class CommentWrapBean(
        @SerializedName("total")
        var total: Int = 0,
        @SerializedName("hasNextPage")
        var hasNextPage: Boolean = false,
        @SerializedName("list")
        var list: MutableList<PlayerComment> = mutableListOf()
) : BaseBean()
