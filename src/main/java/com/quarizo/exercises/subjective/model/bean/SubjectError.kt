/*
 * Open BaseBean subclass holding an error message and an errorImg code, which stays 0 when the
 * JSON omits it.
 */
package com.quarizo.exercises.subjective.model.bean

import android.support.annotation.Keep

import com.quarizo.libbase.BaseBean
import com.google.gson.annotations.SerializedName

@Keep
open class SubjectError : BaseBean() {
    @SerializedName("errorMessage")
    var errorMessage: String? = null
    @SerializedName("errorImg")
    var errorImg: Int = 0
}
