package com.quarizo.libdownload.constract

import java.io.File

/**
 * 下载状态监听
 */
interface SNDDDownloadListener {
    /**
     * 下载中
     */
    fun onDownloading(audioId: String, progress: Int, curr: Long, total: Long)

    /**
     * 下载开始
     */
    fun onDownloadStart(audioId: String)

    /**
     * 下载停止
     */
    fun onDownloadStopped(audioId: String)

    /**
     * 下载失败
     */
    fun onDownloadError(audioId: String, error: Exception?)

    /**
     * 下载完成
     */
    fun onDownloadFinish(audioId: String, file: File?)

}
