/*
 * Describes one book product: its id, cover URL, slogan, numeric type, study count text and title,
 * all nullable. Parcelize generates the Parcelable code from the six constructor properties, so
 * instances can travel in Intents or Bundles and still compare equal after being read back.
 * Equality, hashing and the text form follow the data class pattern. Each is first routed through
 * PatchProxy whenever changeQuickRedirect is set, and the patched result is used only when it
 * reports support.
 */
package com.quarizo.readplan.model.bean

import android.os.Parcelable
import android.support.annotation.Keep

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import kotlinx.android.parcel.Parcelize

/**
 * @Description 图书详情
 */
@Parcelize
@Keep
data class ReadPlanBookBean(
        val productId: String?, // 产品id
        val productCoverUrl: String?, // 产品封面
        val productSlogon: String?, // 产品引言
        val productType: Int?, // 产品类型
        val studyNumberCopy: String?, // 学习人数
        val productTitle: String? // 产品标题，书名
) : Parcelable {
    /**
     * Companion state is not a constructor property, so Parcelize does not write it into the
     * parcel.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            // The argument array and the parameter type array passed here must stay in step with
            // the signature of equals.
            val patchRedirectResult = PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 13686, arrayOf<Class<*>>(Any::class.java), Boolean::class.java)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as Boolean
            }
        }
        if (this === other) return true
        if (other !is ReadPlanBookBean) return false

        if (productId != other.productId) return false
        if (productCoverUrl != other.productCoverUrl) return false
        if (productSlogon != other.productSlogon) return false
        // productType is a nullable Int, so this compares the boxed values by value, not by
        // reference.
        if (productType != other.productType) return false
        if (studyNumberCopy != other.studyNumberCopy) return false
        if (productTitle != other.productTitle) return false

        return true
    }

    override fun hashCode(): Int {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13685, arrayOf<Class<*>>(), Int::class.java)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as Int
            }
        }
        // Each step multiplies the running hash by 31 and adds the next field's hash, with null
        // counting as 0; with every field null, the result stays 0.
        var result = productId?.hashCode() ?: 0
        result = 31 * result + (productCoverUrl?.hashCode() ?: 0)
        result = 31 * result + (productSlogon?.hashCode() ?: 0)
        result = 31 * result + (productType?.hashCode() ?: 0)
        result = 31 * result + (studyNumberCopy?.hashCode() ?: 0)
        result = 31 * result + (productTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13684, arrayOf<Class<*>>(), String::class.java)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as String
            }
        }
        // Prints every constructor property in declaration order, and a null field appears as the
        // text null.
        return "ReadPlanBookBean(productId=$productId, productCoverUrl=$productCoverUrl, productSlogon=$productSlogon, productType=$productType, studyNumberCopy=$studyNumberCopy, productTitle=$productTitle)"
    }
}
