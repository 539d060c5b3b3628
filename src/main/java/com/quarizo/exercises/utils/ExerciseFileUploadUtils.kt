/*
 * Uploads a list of media items to Aliyun OSS one at a time and reports progress and the final
 * result through FileUploadListener. uploadFiles handles the head of the list, removes it, and
 * calls itself again, either directly for skipped items or from the OSS callback, so the next
 * upload starts only after the previous one finishes. Successes and failures collect in two
 * instance lists that persist across calls on the same instance. When the list runs out, the
 * listener gets onUploadSuccess with every uploaded item, or onUploadFailure with every failed
 * one.
 */
package com.quarizo.exercises.utils

import android.text.TextUtils
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.NetworkUtils
import com.quarizo.exercises.subjective.model.bean.SubjectiveMediaItem
import com.quarizo.libbase.statistics.report.sensors.ReporAliyunOssUploadFail
import com.quarizo.libbase.utils.oss.OnUploadListener
import com.quarizo.libbase.utils.oss.OssUploader
import com.alvavan.reporter.Reporter
import java.io.File

/**
 * @description:图片、视频、音频上传阿里云
 */
class ExerciseFileUploadUtils {

    // 已上传成功的图片集和·
    private val uploadedFiles: ArrayList<SubjectiveMediaItem> = arrayListOf()

    // 上传失败的文件集合
    private val failedFiles: ArrayList<SubjectiveMediaItem> = arrayListOf()

    /**
     * 多文件上传,递归
     */
    fun uploadFiles(
            filePathList: ArrayList<SubjectiveMediaItem>, fileUploadListener: FileUploadListener
    ) {

        // Checked on every recursive step, so losing the network mid-batch ends the run with only
        // the failures gathered so far; untried items appear in neither list.
        if (!NetworkUtils.isConnected()) {
            fileUploadListener.onUploadFailure(failedFiles)
            return
        }

        // End of recursion: a single failed item is enough to turn the whole batch into
        // onUploadFailure.
        if (filePathList.isEmpty()) {
            // 判断是否全部上传成功，无错误日志
            if (failedFiles.isEmpty()) {
                fileUploadListener.onUploadSuccess(uploadedFiles)
            } else {
                fileUploadListener.onUploadFailure(failedFiles)
            }
            return
        }

        val mediaItem = filePathList.firstOrNull()
        // Items with no path are dropped without being recorded as uploaded or failed.
        if (mediaItem == null || TextUtils.isEmpty(mediaItem.mediaPath)) {
            filePathList.removeAt(0)
            uploadFiles(filePathList, fileUploadListener)
            return
        }

        //过滤已经上传的item
        val mediaPath = mediaItem.mediaPath!!
        // A remote URL means the item is already online, so it counts as uploaded without a new
        // transfer.
        if (mediaPath.startsWith("http://") || mediaPath.startsWith("https://")) {
            filePathList.removeAt(0)
            uploadedFiles.add(mediaItem)
            uploadFiles(filePathList, fileUploadListener)
            return
        }

        val file = File(mediaItem.mediaPath)
        // Missing local files are also skipped silently.
        if (!file.exists()) {
            filePathList.removeAt(0)
            uploadFiles(filePathList, fileUploadListener)
            return
        }

        val dot = mediaPath.lastIndexOf(".")
        val suffix = if (dot < 0) "" else mediaPath.substring(dot, mediaPath.length)
        // The object key is the content MD5 plus the original extension, so "/x/clip.mp4" becomes
        // "homework/<md5>.mp4" and identical files map to the same key.
        val ossFile = "homework/" + EncryptUtils.encryptMD5File2String(mediaPath).lowercase() + suffix
        OssUploader.getInstance().upload(ossFile, mediaPath, object : OnUploadListener {
            override fun onUploadProgress(currentSize: Long, totalSize: Long) {
                fileUploadListener.onUploadProgress(mediaItem, currentSize, totalSize)
            }

            override fun onUploadSuccess(path: String) {
                // The head is removed only inside the callback, so filePathList must not be
                // changed by the caller while an upload is running.
                filePathList.removeAt(0)
                // 线上的url: where the upload put the file
                mediaItem.updateHttpUrl(OssUploader.objectUrl(path))
                uploadedFiles.add(mediaItem)
                // 本地显示的进度
                fileUploadListener.onUploadMultiProcess(uploadedFiles.size)
                uploadFiles(filePathList, fileUploadListener)
            }

            override fun onUploadFailure(clientException: ClientException?, serviceException: ServiceException?) {

                filePathList.removeAt(0)
                // 这里应该返回错误的
                failedFiles.add(mediaItem)
                // The report carries both exception texts and the local file size.
                Reporter.create(ReporAliyunOssUploadFail::class.java).reportAliyunOssUploadFail(
                        "clientException_${clientException?.message}_serviceException_${serviceException?.toString()}_fileSize_${file.length()}",
                        serviceException?.requestId
                )
                uploadFiles(filePathList, fileUploadListener)
            }
        })
    }

    /**
     * 主客观题上传视频、音频，图片结果回调
     */
    interface FileUploadListener {
        fun onUploadProgress(mediaItem: SubjectiveMediaItem, currentSize: Long, totalSize: Long)

        fun onUploadMultiProcess(currentIndex: Int)

        fun onUploadSuccess(arrayMultimedia: ArrayList<SubjectiveMediaItem>)

        //失败
        fun onUploadFailure(arrayMultimedia: ArrayList<SubjectiveMediaItem>)

    }
}
