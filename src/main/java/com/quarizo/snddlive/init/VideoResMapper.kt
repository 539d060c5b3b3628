/*
 * Stateless RxJava Function that turns an asset-info response into a response carrying only its
 * video resource, built as a new ApiResponse.
 */
package com.quarizo.snddlive.init

import com.quarizo.snddlive.api.ApiResponse
import com.quarizo.snddlive.model.config.LiveAssetInfoBean
import com.quarizo.snddlive.model.config.VideoResBean
import io.reactivex.functions.Function

class VideoResMapper private constructor() :
    Function<ApiResponse<LiveAssetInfoBean>, ApiResponse<VideoResBean>> {
    companion object {
        /**
         * Single shared instance; the private constructor makes callers use it, which works
         * because the mapper keeps no state.
         */
        val instance = VideoResMapper()
    }

    override fun apply(t: ApiResponse<LiveAssetInfoBean>): ApiResponse<VideoResBean> {
        return mapVideoRes(t)
    }

    /**
     * 取出资源信息中的 videoRes，存在时写入结果并把 code 置为 0
     */
    private fun mapVideoRes(response: ApiResponse<LiveAssetInfoBean>): ApiResponse<VideoResBean> {
        val videoResResponse = ApiResponse<VideoResBean>().apply {
            response.data?.run {

                // If data is null or getVideoRes() returns null, the result stays a new default
                // ApiResponse, so nothing from the input is carried over.
                getVideoRes()?.let {
                    data = it
                    code = 0
                }

            }
        }

        return videoResResponse
    }

}
