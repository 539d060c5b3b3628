package com.quarizo.readplan.planHelper

import android.text.TextUtils
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.blankj.utilcode.util.EncryptUtils
import com.luck.picture.lib.entity.LocalMedia
import com.quarizo.libbase.utils.oss.OnUploadListener
import com.quarizo.libbase.utils.oss.OssUploader
import com.quarizo.readplan.model.bean.ImageBean
import java.io.File

/**
 * Uploads the pictures of a read report to the file store, one after the other, and hands back
 * their addresses as ImageBeans in the order given.
 *
 * A picture whose path is already an http(s) address was uploaded before and is kept as it is; a
 * local file that no longer exists is skipped. When every picture is up the listener gets
 * onUploadSuccess, otherwise onUploadFailure with the pictures that failed.
 */
class FileUploadHelper {

    /**
     * State of the running upload; uploadFiles empties it, so one instance runs one upload at a
     * time.
     */
    private val uploaded = ArrayList<ImageBean>()
    private val failed = ArrayList<LocalMedia>()

    fun uploadFiles(medias: List<LocalMedia>, listener: FileUploadListener) {
        uploaded.clear()
        failed.clear()
        // A copy, so taking pictures off the queue leaves the caller's list untouched.
        uploadNext(ArrayList(medias), listener)
    }

    private fun uploadNext(queue: MutableList<LocalMedia>, listener: FileUploadListener) {
        // With no pictures at all, success comes at once with an empty list.
        if (queue.isEmpty()) {
            if (failed.isEmpty()) {
                listener.onUploadSuccess(ArrayList(uploaded))
            } else {
                listener.onUploadFailure(ArrayList(failed))
            }
            return
        }
        // Taken from the front, so the addresses keep the given order.
        val media = queue.removeAt(0)
        val path = media.path
        // An empty path is skipped and counted neither as uploaded nor as failed.
        if (TextUtils.isEmpty(path)) {
            uploadNext(queue, listener)
            return
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            uploaded.add(imageOf(media, path))
            uploadNext(queue, listener)
            return
        }
        if (!File(path).exists()) {
            uploadNext(queue, listener)
            return
        }
        // The key is the file's content hash, so the same picture is stored once.
        val dot = path.lastIndexOf('.')
        // "/a/b.png" gives ".png"; "/a.b/c", whose only dot is in a folder name, gives ".jpg".
        val suffix = if (dot > path.lastIndexOf('/')) path.substring(dot) else ".jpg"
        val objectKey = OBJECT_DIR + EncryptUtils.encryptMD5File2String(path).lowercase() + suffix
        OssUploader.getInstance().upload(objectKey, path, object : OnUploadListener {
            override fun onUploadSuccess(key: String) {
                uploaded.add(imageOf(media, OssUploader.objectUrl(key)))
                uploadNext(queue, listener)
            }

            // A failure does not end the run; the remaining pictures still go up.
            override fun onUploadFailure(clientException: ClientException?, serviceException: ServiceException?) {
                failed.add(media)
                uploadNext(queue, listener)
            }

            override fun onUploadProgress(currentSize: Long, totalSize: Long) {
                listener.onUploadProgress(media, currentSize, totalSize)
            }
        })
    }

    private fun imageOf(media: LocalMedia, url: String): ImageBean {
        // A width or height of zero or less is sent as null.
        return ImageBean(url, media.width.takeIf { it > 0 }, media.height.takeIf { it > 0 })
    }

    interface FileUploadListener {
        fun onUploadSuccess(imgs: List<ImageBean>)

        fun onUploadFailure(arrayMultimedia: MutableList<LocalMedia>)

        fun onUploadProgress(localMedia: LocalMedia, currentSize: Long, totalSize: Long)
    }

    companion object {
        private const val OBJECT_DIR = "readplan/report/"
    }
}
