/*
 * Holds one description and value pair read from the JSON keys itemDesc and itemValue, with
 * equality and hashing both based on the two strings.
 */
package com.quarizo.readplan.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReadPlanRankTipBean(

        @SerializedName("itemDesc")
        var itemDesc: String? = null,
        @SerializedName("itemValue")
        var itemValue: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadPlanRankTipBean) return false

        if (itemDesc != other.itemDesc) return false
        if (itemValue != other.itemValue) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes to 0, so a bean with both fields null gives 0 * 31 + 0 = 0.
        return itemDesc.hashCode() * 31 + itemValue.hashCode()
    }
}
