/*
 * Holds a Gson-mapped pair of "type" and "content" strings on top of BaseBean, kept by @Keep. Its
 * hand-written equals, hashCode and toString use both fields, so beans with the same values, nulls
 * included, compare equal and hash alike.
 */
package com.quarizo.exercises.subjective.model.bean

import android.support.annotation.Keep
import com.quarizo.libbase.BaseBean
import com.google.gson.annotations.SerializedName

@Keep
data class SubjectiveExerciseTitleContentBean(
        @SerializedName("type") var type: String?,
        @SerializedName("content") var content: String?
) : BaseBean() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is SubjectiveExerciseTitleContentBean) {
            return type == other.type && content == other.content
        }
        return false
    }

    override fun hashCode(): Int {
        // A null field adds 0, so a bean with both fields null hashes to 0.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SubjectiveExerciseTitleContentBean(type=$type, content=$content)"
    }
}
