/*
 * Gson model of the share page response.
 */
package com.quarizo.juvenile.business.shareapp.model

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ShareAppInfoBean(@field:SerializedName("subTitle")
                            var subTitle: String? = null,

        @field:SerializedName("regularSummary")
                            var regularSummary: String? = null,

        @field:SerializedName("inviteDetailUrl")
                            var inviteDetailUrl: String? = null,

        @field:SerializedName("cards")
                            var cards: List<ShareAppImagesBean>? = null,

        @field:SerializedName("status")
                            var status: Int? = null
)
