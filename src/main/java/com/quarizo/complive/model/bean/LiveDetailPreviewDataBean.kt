/*
 * Paged preview result with a total and a list of PreviewDataBean; unlike the status beans here it
 * does not extend BaseBean.
 */
package com.quarizo.complive.model.bean

import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LiveDetailPreviewDataBean(
        @SerializedName("total")
        var total: Int? = null,
        @SerializedName("list")
        var list: ArrayList<PreviewDataBean> = ArrayList()
) {
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is LiveDetailPreviewDataBean) return false

                if (total != other.total) return false
                // ArrayList equality checks size and each element in order, so it relies on
                // PreviewDataBean's equals.
                if (list != other.list) return false

                return true
        }

        override fun hashCode(): Int {
                var result = total?.hashCode() ?: 0
                // list is typed non-null, so its hashCode is used directly with no null fallback.
                result = 31 * result + list.hashCode()
                return result
        }

        override fun toString(): String {
                return "LiveDetailPreviewDataBean(total=$total, list=$list)"
        }
}
