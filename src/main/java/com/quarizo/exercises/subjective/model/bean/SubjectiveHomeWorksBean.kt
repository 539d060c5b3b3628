/*
 * Holds Gson-mapped "type", "content" and "length" strings on top of BaseBean, with length kept as
 * text. Equality and hashing use all three fields, so entries in SubjectiveSubmitBean's homeWorks
 * list compare by value.
 */
package com.quarizo.exercises.subjective.model.bean

import android.support.annotation.Keep
import com.quarizo.libbase.BaseBean
import com.google.gson.annotations.SerializedName

@Keep
data class SubjectiveHomeWorksBean(
        @SerializedName("type") var type: String?,
        @SerializedName("content") var content: String?,
        @SerializedName("length") var length: String?
) : BaseBean() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is SubjectiveHomeWorksBean) {
            return type == other.type && content == other.content && length == other.length
        }
        return false
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        // With all three fields null each step is 31 times 0 plus 0, so the result is 0.
        result = 31 * result + (length?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SubjectiveHomeWorksBean(type=$type, content=$content, length=$length)"
    }
}
