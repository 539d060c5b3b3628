package com.quarizo.libbase.controller.studytime.i

/**
 * Description 学习时长
 */
interface IStudyTimeController {
    /**
     * 开始
     */
    fun time()

    /**
     * 释放
     */
    fun release()

    /**
     * 同步
     * @param state 类型
     */
    fun upload(state: String,result: IUploadResult)

}
