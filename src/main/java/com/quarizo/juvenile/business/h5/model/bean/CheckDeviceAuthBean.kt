/*
 * Gson-mapped holder for one nullable integer "type" field, with equality and hashing based only
 * on that value.
 */
package com.quarizo.juvenile.business.h5.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckDeviceAuthBean(
        @SerializedName("type") var type: Int?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is CheckDeviceAuthBean) {
            if (type == other.type) {
                return true
            }
        }
        return false
    }
    override fun hashCode(): Int {
        // A null type hashes to 0, which matches equals treating two null types as equal.
        return type?.hashCode() ?: 0
    }
}
