/*
 * Holds an account balance and its display text, both nullable, which Gson reads from the named
 * JSON keys.
 */
package com.quarizo.comppassport.ui.checkout.model

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderBalanceModel(@SerializedName("accountBalance") var accountBalance: String?,
                             @SerializedName("accountBalanceText") var accountBalanceText: String?) {


}
