/*
 * Gson-mapped holder for an id, an integer tagFlag and an image string.
 */
package com.quarizo.complive.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so fields missing from the data stay null.
 */
data class LiveDetailReviewStatusBean(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("tagFlag")
    var tagFlag: Int? = null,
    @SerializedName("image")
    var image: String? = null
)
