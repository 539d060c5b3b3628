/*
 * Parses a JSON response into an ApiResponse of PPT beans and hands its data on only when the code
 * is 10000; any other code throws.
 */
package com.quarizo.juvenile.business.player.widget.audio.download

import com.quarizo.juvenile.business.player.widget.audio.viewholder.PPTBean
import com.quarizo.libbase.net.ApiResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Consumer

class PptResultConsumer(private val onResult: (List<PPTBean>) -> Unit) : Consumer<String> {

    override fun accept(t: String) {
        handleResultJson(t)
    }

    fun handleResultJson(json: String) {
        val type = PptResultType().type
        val response = Gson().fromJson<ApiResponse<List<PPTBean>>>(json, type)
        when (response.code) {
            10000 -> onResult(response.data)
            else -> throw Exception("数据异常")
        }
    }

    /**
     * Subclassing TypeToken keeps the generic type, so Gson builds the list elements as PPTBean.
     */
    class PptResultType : TypeToken<ApiResponse<List<PPTBean>>>()
}
