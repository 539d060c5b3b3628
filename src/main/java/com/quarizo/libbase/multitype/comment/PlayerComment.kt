/*
 * Holds one player comment parsed by Gson. Each JSON key is mapped by @SerializedName and marked
 * @Expose, for Gson instances that only handle exposed fields. Every field defaults to null or 0.
 * equals, hashCode and toString are written out by hand over the same ten fields, including the
 * private userPid.
 */
package com.quarizo.libbase.multitype.comment

import com.quarizo.libbase.BaseItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PlayerComment(
        @Expose
        @SerializedName("userPid")
        private val userPid: String? = null,
        @Expose
        @SerializedName("userHeadUrl")
        val userHeadUrl: String? = null,
        @Expose
        @SerializedName("nickName")
        val nickName: String? = null,
        @Expose
        @SerializedName("commentPid")
        val commentPid: String? = null,
        @Expose
        @SerializedName("commentContent")
        val commentContent: String? = null,
        @Expose
        @SerializedName("commentCreateTime")
        val commentCreateTime: String? = null,
        @Expose
        @SerializedName("commentReply")
        val commentReply: String? = null,
        @Expose
        @SerializedName("commentReplyTime")
        val commentReplyTime: String? = null,
        @Expose
        @SerializedName("praiseStatus")
        var praiseStatus: Int = 0,
        @Expose
        @SerializedName("praiseCount")
        var praiseCount: Int = 0
) : BaseItem() {
    /**
     * Two comments are equal only when all ten fields match, so two copies of one commentPid with
     * different praise counts are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerComment) return false

        if (userPid != other.userPid) return false
        if (userHeadUrl != other.userHeadUrl) return false
        if (nickName != other.nickName) return false
        if (commentPid != other.commentPid) return false
        if (commentContent != other.commentContent) return false
        if (commentCreateTime != other.commentCreateTime) return false
        if (commentReply != other.commentReply) return false
        if (commentReplyTime != other.commentReplyTime) return false
        if (praiseStatus != other.praiseStatus) return false
        if (praiseCount != other.praiseCount) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals, using multiplier 31, with each null string
     * counting as 0. A comment with every field at its default hashes to 0.
     */
    override fun hashCode(): Int {
        var result = userPid?.hashCode() ?: 0
        result = 31 * result + (userHeadUrl?.hashCode() ?: 0)
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + (commentPid?.hashCode() ?: 0)
        result = 31 * result + (commentContent?.hashCode() ?: 0)
        result = 31 * result + (commentCreateTime?.hashCode() ?: 0)
        result = 31 * result + (commentReply?.hashCode() ?: 0)
        result = 31 * result + (commentReplyTime?.hashCode() ?: 0)
        // praiseStatus and praiseCount are var. Changing them after the object is stored in a hash
        // set or used as a map key changes its hash, and a lookup may then miss it.
        result = 31 * result + (praiseStatus ?: 0)
        result = 31 * result + (praiseCount ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlayerComment(userPid=$userPid, userHeadUrl=$userHeadUrl, nickName=$nickName, commentPid=$commentPid, commentContent=$commentContent, commentCreateTime=$commentCreateTime, commentReply=$commentReply, commentReplyTime=$commentReplyTime, praiseStatus=$praiseStatus, praiseCount=$praiseCount)"
    }


}
