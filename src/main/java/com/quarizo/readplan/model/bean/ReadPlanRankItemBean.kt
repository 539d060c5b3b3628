/*
 * Holds one ranking row whose seven nullable fields Gson fills by their @SerializedName keys,
 * leaving null for any key missing from the JSON. likeCount and readCount are boxed Int?, so an
 * absent count stays null rather than 0. Each of equals, hashCode and toString asks PatchProxy
 * first through the shared static changeQuickRedirect and uses its own body only when no patch
 * reports isSupported.
 */
package com.quarizo.readplan.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

@Keep
data class ReadPlanRankItemBean(
        @SerializedName("avator")
        var avator: String? = null,
        @SerializedName("userId")
        var userId: String? = null,
        @SerializedName("likeCount")
        var likeCount: Int? = null,
        @SerializedName("nickName")
        var nickName: String? = null,
        @SerializedName("no")
        var no: String? = null,
        @SerializedName("readCount")
        var readCount: Int? = null,
        @SerializedName("time")
        var time: String? = null
) {
    companion object {
        @kotlin.jvm.JvmField
        public var changeQuickRedirect : ChangeQuickRedirect?=null
    }

    override fun equals(other: Any?): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other),this,changeQuickRedirect,false,13728, arrayOf(kotlin.Any::class.java),kotlin.Boolean::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // Any other instance must be a ReadPlanRankItemBean with all seven fields equal under ==,
        // so a null count and a count of 0 are not equal.
        return if (this !== other) {
            if (other is ReadPlanRankItemBean) {
                avator == other.avator
                        && userId == other.userId
                        && likeCount == other.likeCount
                        && nickName == other.nickName
                        && no == other.no
                        && readCount == other.readCount
                        && time == other.time
            } else false
        } else true
    }

    override fun hashCode(): Int {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(),this,changeQuickRedirect,false,13727, arrayOf(),kotlin.Int::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // Fields are folded in declaration order. With only likeCount = 2 and readCount = 3 set,
        // the steps give 2, 62, 1922, 1922 * 31 + 3 = 59585, and finally 59585 * 31 = 1847135.
        var result = avator?.hashCode() ?: 0
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (likeCount?.hashCode() ?: 0)
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + (no?.hashCode() ?: 0)
        result = 31 * result + (readCount?.hashCode() ?: 0)
        result = 31 * result + (time?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(),this,changeQuickRedirect,false,13726, arrayOf(),String::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        // Null fields print as the text null, so a missing count cannot be told apart from a
        // nickname that is literally null.
        return "ReadPlanRankItemBean(avator=$avator, userId=$userId, likeCount=$likeCount, nickName=$nickName, no=$no, readCount=$readCount, time=$time)"
    }
}
