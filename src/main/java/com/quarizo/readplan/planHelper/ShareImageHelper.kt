/*
 * Captures the first child of an invisible share container into a bitmap and shares it as an image
 * to WeChat or Moments. Both listeners handed to the launcher's share dialog call captureAndShare,
 * which draws the view and then asks for storage permission. Only once RxPermissions answers is
 * the bitmap written to a JPEG file and passed to ShareHelper with a JSON-encoded bury-point
 * record and a channel index. The file name is fixed, so each share replaces the previous image.
 */
package com.quarizo.readplan.planHelper

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.FrameLayout
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.utils.share.DDShareBuryPointData
import com.quarizo.libbase.utils.share.ShareHandler.ShareDataFactory
import com.quarizo.libbase.utils.share.ShareHelper
import com.quarizo.libbase.widget.dialog.igc.IgcLauncherHolder
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream

class ShareImageHelper(val context: FragmentActivity, private val invisibleShareView: FrameLayout) {

    fun showShareDialog() {
        IgcLauncherHolder.getLauncher().showShareDialog(
            context,
            wechatListener,
            momentsListener
        )
    }

    /**
     * The setter is private, so other code can read this lambda but not replace it. Each listener
     * passes its own channel key, which channelToIndex later turns into the target index.
     */
    var wechatListener: (View) -> Unit = { view ->
        captureAndShare("wx", view)
    }
        private set

    var momentsListener: (View) -> Unit = { view ->
        captureAndShare("pyq", view)
    }
        private set

    private fun captureAndShare(channel: String, shareView: View) {
        // The container must hold a laid-out child at index 0, because a zero width or height
        // makes Bitmap.createBitmap throw.
        val targetView = invisibleShareView.getChildAt(0)
        // RGB_565 has no alpha channel and uses 2 bytes per pixel. A 1080×1920 view therefore
        // takes about 4.1 MB here, against about 8.3 MB with ARGB_8888.
        val captureBitmap = Bitmap.createBitmap(targetView.width, targetView.height, Bitmap.Config.RGB_565)
        targetView.draw(Canvas(captureBitmap))
        requestStoragePermissionAndShare(channel, targetView, captureBitmap)
    }

    private fun requestStoragePermissionAndShare(channel: String, targetView: View, captureBitmap: Bitmap) {
        RxPermissions(context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(object : Observer<Boolean> {

            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}

            // request emits one Boolean covering all requested permissions, so this runs once per
            // share.
            override fun onNext(hasPermission: Boolean) {
                onPermissionResult(hasPermission)
            }

            override fun onError(e: Throwable) {}

            private fun onPermissionResult(hasPermission: Boolean) {
                // A denied permission does not stop the share. In that case saveScreenshot writes
                // to the app's external cache dir instead of the storage root.
                val imagePath = saveScreenshot(hasPermission, captureBitmap)
                if (imagePath == null) {
                    ToastUtil.showToast("图片保存失败，请检查存储权限。")
                    return
                }
                val buryPointData = DDShareBuryPointData
                    .Builder()
                    .setSourceFrom(context.javaClass.simpleName)
                    .setId("")
                    .setTitle("")
                    .setLogType("图片")
                    .build()
                val shareData = ShareDataFactory
                    .createImageShareData(imagePath.absolutePath, true, Gson().toJson(buryPointData))

                ShareHelper(context).showShareAt(shareData, channelToIndex(channel), targetView)
            }
        })
    }

    // Maps the share channel to the share target index; anything but moments falls back to WeChat (0)
    private fun channelToIndex(channel: String): Int {
        when (channel) {
            "wx" -> {
                return 0
            }
            "pyq" -> {
                return 1
            }
            else -> return 0
        }
    }

    private fun saveScreenshot(hasPermission: Boolean, captureBitmap: Bitmap): File? {
        var file: File? = null
        try {
            // getShareFile deletes any existing share.jpg, so the stream below always starts a new
            // file.
            file = getShareFile(context, "share.jpg", hasPermission)
            val out = FileOutputStream(file)
            // Quality 80 is on the 0–100 JPEG scale.
            captureBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
            out.flush()
            out.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, such as a missing directory or a write error, returns null, which the
            // caller turns into the failure toast.
            file = null
        }

        return file
    }

    // Uses the external storage root when it is mounted and requested, otherwise the app's external cache dir
    private fun getShareFile(context: Context, fileName: String, useExternalStorage: Boolean): File {
        var filePath: String? = null
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED && useExternalStorage) {
            filePath = Environment.getExternalStorageDirectory().absolutePath
        } else {
            val cacheFile = context.externalCacheDir
            if (cacheFile != null) {
                filePath = cacheFile.absolutePath
            }
        }

        // The subdirectory is created on demand, and mkdirs also creates any missing parent
        // directories.
        var dir = File(filePath + File.separator + "sndd/plan/achievement/shotScreen")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(filePath + File.separator + "sndd/plan/achievement/shotScreen" + File.separator + fileName)
        if (file.exists()) {
            file.delete()
        }

        return file
    }
}
