/*
 * Holds one checkout product line, filled by Gson from the JSON key named in each field's
 * annotation; haveDiscountPrice tells callers whether a discount price was sent.
 */
package com.quarizo.comppassport.ui.checkout.model

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@Keep
data class OrderItemModel(
        @SerializedName("productId")
        var productId: String?,
        @SerializedName("imgUrl")
        var imgUrl: String?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("subhead")
        var subhead: String?,
        @SerializedName("realPrice")
        var realPrice: BigDecimal?,
        @SerializedName("chooseFlag")
        var chooseFlag: Boolean = false,
        @SerializedName("discountPrice")
        var discountPrice: BigDecimal?
) {
        fun haveDiscountPrice(): Boolean {
                // Only a null discountPrice counts as no discount, so a zero discount still
                // returns true.
                return if (discountPrice == null) false else true
        }
}
