/*
 * Gson-mapped pair of id and integer tagFlag, both declared non-nullable.
 */
package com.quarizo.complive.model.bean

import com.google.gson.annotations.SerializedName

data class LiveDetailPreviewStatusBean(
    @SerializedName("id")
    var id: String,
    @SerializedName("tagFlag")
    var tagFlag: Int
)
