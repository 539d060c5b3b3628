package com.quarizo.snddlive.view.ppt

import android.support.annotation.Keep
import com.google.gson.JsonObject

/**
 * Answer handed back to the PPT page for a native request: errorCode 0 and the response JSON, or
 * an {"error": ...} object.
 */
@Keep
data class NativeCallBackBean(val errorCode: Int = 0, val data: JsonObject? = null)
