/*
 * Holds a tag's name and code as mapped by Gson from the tagName and tagCode keys. @Keep preserves
 * it from shrinking. Equality and hashing compare both nullable fields.
 */
package com.quarizo.feature.viewbinder.subject

import android.support.annotation.Keep
import com.quarizo.libbase.BaseBean
import com.google.gson.annotations.SerializedName

@Keep
data class TagsBean(
    @SerializedName("tagName")
    var tagName: String?,
    @SerializedName("tagCode")
    var tagCode: String?
) : BaseBean() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is TagsBean) {
            if (this.tagName == other.tagName && this.tagCode == other.tagCode) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // A null field contributes 0 and the two are combined with 31, so tags equal by equals
        // always hash alike.
        var result = tagName?.hashCode() ?: 0
        result = 31 * result + (tagCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TagsBean(tagName=$tagName, tagCode=$tagCode)"
    }
}
