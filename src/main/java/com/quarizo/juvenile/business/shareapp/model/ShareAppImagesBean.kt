/*
 * Gson model for one share card, holding only the image address read from the "url" key.
 */
package com.quarizo.juvenile.business.shareapp.model

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ShareAppImagesBean(

        @field:SerializedName("url")
    var url: String
)
