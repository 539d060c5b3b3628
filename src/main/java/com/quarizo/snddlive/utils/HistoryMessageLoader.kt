package com.quarizo.snddlive.utils

import com.google.gson.reflect.TypeToken
import com.quarizo.snddlive.model.im.IGCPlayBackTextMessageModel
import com.quarizo.snddlive.util.GsonInstance
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Loads a playback room's chat history: a JSON array of [IGCPlayBackTextMessageModel] at the
 * room's hisMsgUrl.
 */
object HistoryMessageLoader {
    /**
     * One client for every load, made on first use.
     */
    private val client: OkHttpClient by lazy { OkHttpClient() }

    /**
     * Emits the whole list once; a missing url, a failed request or an unreadable body give an
     * empty list, so the playback still runs without chat.
     */
    @JvmStatic
    fun loadHistoryMessage(url: String): Flowable<List<IGCPlayBackTextMessageModel>> {
        return Flowable.fromCallable<List<IGCPlayBackTextMessageModel>> {
            // Blank and relative urls stop here; "https" passes because it starts with "http".
            if (!url.startsWith("http")) {
                emptyList()
            } else {
                try {
                    // use closes the response on every path, including a parse error below.
                    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        val body = response.body()?.string()
                        // The body is read before the status is checked, so an error page is read
                        // and then dropped.
                        if (!response.isSuccessful || body.isNullOrEmpty()) {
                            emptyList()
                        } else {
                            val type = object : TypeToken<List<IGCPlayBackTextMessageModel>>() {}.type
                            // Gson gives null for a whitespace-only body or a JSON null, hence the
                            // fallback.
                            GsonInstance.gson.fromJson<List<IGCPlayBackTextMessageModel>>(body, type) ?: emptyList()
                        }
                    }
                } catch (e: Exception) {
                    // Parse errors land here too, so a malformed body also gives an empty list.
                    LiveLogUtils.log("loadHistoryMessage failed: ${e.message}")
                    emptyList()
                }
            }
        }.subscribeOn(Schedulers.io())
    }
}
