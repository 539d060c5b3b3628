/*
 * Declares the download contract for audio records keyed by userId: reading one
 * DownloadReposeModel or lists of them, starting, resuming, pausing and deleting downloads, and a
 * plain URL download that reports through an SNDDDownloadListener. Only signatures are declared
 * here, so the order of calls and any shared state depend on the implementation.
 */
package com.quarizo.libdownload.constract

import android.content.Context
import com.quarizo.core.models.DownloadReposeModel
import com.quarizo.libdownload.model.DownloadRequestModel

interface ISnddDownloadConstract {

    /**
     * 下载音频信息
     */
    fun downloadAudioInfo(userId: String, audioId: String): DownloadReposeModel?

    /**
     * 开始下载
     */
    fun startDownload(context: Context, downloadModel: DownloadRequestModel)

    /**
     * 取消下载
     */
    fun deleteSingleDownloadTask(userId: String, audioId: String)

    /**
     * 恢复下载
     */
    fun resume(context: Context, userId: String, audioId: String, refresh: (() -> Unit)? = null)

    /**
     * 恢复所有下载
     */
    fun resumeAll(context: Context, userId: String, refresh: ((Boolean) -> Unit)? = null)

    /**
     * The return type is nullable, so callers must handle both null and an empty list.
     */
    fun downloadList(userId: String): List<DownloadReposeModel>?

    fun downloadListWithCopy(userId: String): List<DownloadReposeModel>?

    /**
     * 按专栏获取已下载列表
     */
    fun downloadedAlbumList(userId: String, alumbId: String): List<DownloadReposeModel>?


    fun clearDownloadList(userId: String)

    /**
     * 删除音频
     */
    fun deleteAudioById(userId: String, audioPid: String)

    fun deleteAlbumList(userId: String, albumId: String)

    fun pauseAllDownload(userId: String)

    /**
     * Takes neither userId nor audioId and returns Unit, so progress and the result reach the
     * caller only through the listener.
     */
    fun downloadFile(downloadUrl: String, listener: SNDDDownloadListener)
    fun release()

}
