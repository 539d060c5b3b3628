/*
 * Holds one live video entry for the mini bar and turns it into or out of a JSON string with Gson,
 * so that it can be stored as one value.
 */
package com.quarizo.libbase.widget.minibar.video

import com.google.gson.Gson

import io.realm.internal.Keep

@Keep
data class VideoBean(
    val imageUrl: String?, //封面图
    val title: String?, //标题
    val jumpUrl: String, //跳转链接
    val status: Int, //状态：0-直播暂停,1-直播中,2-直播结束
    val process: Int = 0,//状态为0时需要展示进度
    val coursePid: String,
    val sectionPid: String
) {
    override fun toString(): String {
        return "VideoBean(imageUrl=$imageUrl, title=$title, jumpUrl=$jumpUrl, status=$status, process=$process, coursePid=$coursePid, sectionPid=$sectionPid)"
    }

    companion object {
        /**
         * 直播暂停中
         */
        const val STATE_PAUSE = 0

        /**
         * 直播中
         */
        const val STATE_LIVE_ING = 1

        /**
         * 直播结束
         */
        const val STATE_LIVE_END = 2

        /**
         * This returns null instead of throwing when the text cannot be parsed, and the exception
         * is only printed.
         */
        fun fromJson(json: String): VideoBean? {
            return try {
                Gson().fromJson(json, VideoBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * On a serialization error this yields empty text, which is also what the cache writes when it
     * is cleared.
     */
    fun toJson(): String {
        return try {
            Gson().toJson(this)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
