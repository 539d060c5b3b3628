/*
 * Reports after-class work and remark status plus a scheduled work id, with hand-written equals,
 * hashCode and toString over all three fields.
 */
package com.quarizo.complive.model.bean

import com.quarizo.libbase.BaseBean
import com.google.gson.annotations.SerializedName

import io.realm.internal.Keep

@Keep
data class LiveDetailAfterClassStatusBean(
        @SerializedName("workStatus")
        var workStatus: Int?,
        @SerializedName("remarkStatus")
        var remarkStatus: Int?,
        @SerializedName("scheduleWorkId")
        var scheduleWorkId: String?
) : BaseBean() {
        /**
         * Compares every field, and two nulls count as equal.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is LiveDetailAfterClassStatusBean) return false

                if (workStatus != other.workStatus) return false
                if (remarkStatus != other.remarkStatus) return false
                if (scheduleWorkId != other.scheduleWorkId) return false

                return true
        }

        /**
         * Each field is folded in with multiplier 31, and a null adds 0. Example: workStatus = 1
         * and the rest null gives 1, then 31, then 961.
         */
        override fun hashCode(): Int {
                var result = workStatus?.hashCode() ?: 0
                result = 31 * result + (remarkStatus?.hashCode() ?: 0)
                result = 31 * result + (scheduleWorkId?.hashCode() ?: 0)
                return result
        }

        override fun toString(): String {
                return "LiveDetailAfterClassStatusBean(workStatus=$workStatus, remarkStatus=$remarkStatus, scheduleWorkId=$scheduleWorkId)"
        }
}
