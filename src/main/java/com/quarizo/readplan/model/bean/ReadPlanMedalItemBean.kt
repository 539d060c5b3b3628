/*
 * Holds one medal record whose seven nullable fields Gson fills by the names in @SerializedName,
 * leaving null for any key missing from the JSON. @Keep stops shrinking from removing or renaming
 * the class, so those bindings hold in release builds. equals, hashCode and toString each pass
 * their call to PatchProxy with the shared changeQuickRedirect and return the patch result when
 * isSupported is true; otherwise they run their own field-by-field body.
 */
package com.quarizo.readplan.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

@Keep
data class ReadPlanMedalItemBean(
        @SerializedName("imageUrl")
        var imageUrl: String? = null,
        @SerializedName("introduction")
        var introduction: String? = null,
        @SerializedName("linkUrl")
        var linkUrl: String? = null,
        @SerializedName("id")
        var id: Long? = null,
        @SerializedName("receiveTime")
        var receiveTime: String? = null,
        @SerializedName("unitId")
        var unitId: String? = null,
        @SerializedName("status")
        var status: Int? = null
) {
    companion object {
        @kotlin.jvm.JvmField
        public var changeQuickRedirect : ChangeQuickRedirect?=null
    }

    override fun equals(other: Any?): Boolean {
        // The argument array, its parameter types and the Boolean return type describe this call
        // to the proxy, and the cast below expects a patch to return a Boolean.
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other),this,changeQuickRedirect,false,13720, arrayOf(kotlin.Any::class.java),kotlin.Boolean::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        return if (this !== other) {
            if (other is ReadPlanMedalItemBean) {
                imageUrl == other.imageUrl
                        && introduction == other.introduction
                        && linkUrl == other.linkUrl
                        && id == other.id
                        && receiveTime == other.receiveTime
                        && unitId == other.unitId
                        && status == other.status
            } else false
        } else true
    }

    override fun hashCode(): Int {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(),this,changeQuickRedirect,false,13719, arrayOf(),kotlin.Int::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // A null field adds 0, and each earlier value is multiplied by 31 once per later field, so
        // a bean with only status = 1 hashes to 1. Because equals compares the same seven fields,
        // equal beans always hash alike.
        var result = imageUrl?.hashCode() ?: 0
        result = 31 * result + (introduction?.hashCode() ?: 0)
        result = 31 * result + (linkUrl?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (receiveTime?.hashCode() ?: 0)
        result = 31 * result + (unitId?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(),this,changeQuickRedirect,false,13718, arrayOf(),String::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        return "ReadPlanMedalItemBean(imageUrl=$imageUrl, introduction=$introduction, linkUrl=$linkUrl, id=$id, receiveTime=$receiveTime, unitId=$unitId, status=$status)"
    }
}
