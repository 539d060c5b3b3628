/*
 * Gson-mapped holder of a single pid string that defaults to empty; two instances are equal
 * exactly when their pid strings match.
 */
package com.quarizo.juvenile.business.h5.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DoLoginBean(
        @SerializedName("pid") var pid: String = "") {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is DoLoginBean) {
            if (pid == other.pid) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // The hash follows pid alone, keeping it consistent with equals.
        return pid.hashCode()
    }
}
