/*
 * Captures the whole X5 WebView page as a bitmap, saves it as a JPEG in a WebShot folder on
 * external storage, posts a share event with the file path and then reports success to the page.
 * jsHandler runs these steps in this order and stops at a failed capture or save with a toast. The
 * page receives code 0 and an empty object only after every step has run; a failure sends it no
 * callback.
 */
package com.quarizo.juvenile.business.h5.view.handler

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import com.quarizo.juvenile.business.h5.model.bean.NativeCallBackBean
import com.quarizo.juvenile.business.h5.view.JsHandlerNames
import com.quarizo.libbase.event.WebShareEvent
import com.quarizo.libbase.extension.DownloadExtension
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.webview.bean.WebBean
import com.quarizo.webview.listener.JsHandlerCallBack
import com.quarizo.webview.viewmodel.AbsJsHandler
import com.google.gson.JsonObject
import com.tencent.smtt.sdk.WebView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.greenrobot.eventbus.EventBus

class WebScreenshotJsHandler : AbsJsHandler {
    override fun getKey(): String = JsHandlerNames.screenShotKey

    override fun initHandler(jsHandlerCallBack: JsHandlerCallBack) {
    }

    override fun destroy() {
    }

    override fun jsHandler(params: WebBean?, jsHandlerCallBack: JsHandlerCallBack) {
        params?.let {
            if (it.name == JsHandlerNames.screenShotKey) {
                // If the callback has no X5 WebView, the inner let is skipped and nothing happens.
                val webview = jsHandlerCallBack.getX5Client()
                webview?.let {

                    // 1、获取完整截屏
                    val screenBitmap = captureWebView(webview)
                    if (screenBitmap == null) {
                        jsHandlerCallBack.showToast("截图失败，请稍后再试。")
                        // return@let leaves only the inner let block, so saving, sharing and the
                        // callback are all skipped.
                        return@let
                    }

                    // 2、保存截屏图片
                    val fileName = createScreenshotFile()
                    if (!saveBitmap(webview.context, screenBitmap, fileName)) {
                        jsHandlerCallBack.showToast("保存截图失败，请稍后再试。")
                        return@let
                    }

                    // 3、去分享
                    postShareEvent(fileName)

                    // 4、回调H5
                    jsHandlerCallBack.nativeCallBack(
                        JsHandlerNames.screenShotKey,
                        DownloadExtension.gson.toJson(NativeCallBackBean(0, JsonObject()))
                    )
                }
            }
        }
    }

    override fun eventCall(any: Any?, jsHandlerCallBack: JsHandlerCallBack) {
    }

    private fun captureWebView(webView: WebView): Bitmap? {
        // The bitmap covers the whole scrollable page rather than the visible area. At ARGB_8888
        // (4 bytes per pixel), a 1080 x 5000 page needs 21,600,000 bytes.
        val scrollX = webView.computeHorizontalScrollRange()
        val scrollY = webView.computeVerticalScrollRange()
        val bitmap = Bitmap.createBitmap(scrollX, scrollY, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)

        // 缩放
        val sx = scrollX / webView.contentWidth.toFloat()
        val sy = scrollY / webView.contentHeight.toFloat()
        canvas.scale(sx, sy)

        // Without the X5 extension, null is returned even though the bitmap was already allocated,
        // and jsHandler shows the capture-failed toast.
        return if (webView.x5WebViewExtension != null) {
            webView.x5WebViewExtension.snapshotWholePage(canvas, false, false)
            bitmap
        } else {
            return null
        }
    }

    private fun saveBitmap(context: Context, bitmap: Bitmap, fileName: File): Boolean {
        var result = false
        try {
            val fos = FileOutputStream(fileName)
            // JPEG at quality 99 out of 100; the compress result becomes the return value unless
            // an IOException occurs.
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 99, fos)
            fos.flush()
            fos.close()

            val uri = Uri.fromFile(fileName)
            // The media-scan broadcast asks the system to index the new file so that it appears in
            // the gallery.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            ToastUtil.showToast("已保存至系统相册")
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
        return result
    }

    private fun createScreenshotFile(): File {
        //外部存储根目录
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        val path = externalStorageDirectory.absolutePath + File.separator + "WebShot"

        // 保存目录
        val folder = File(path)
        if (!folder.exists()) {
            folder.mkdir()
        }

        // The name is the current epoch milliseconds plus ".jpg", so two captures in the same
        // millisecond would target the same file.
        val fileName = System.currentTimeMillis().toString() + ".jpg"

        return File(folder, fileName)
    }

    // 拿到File分享
    private fun postShareEvent(file: File) {
        // The handler does not share the file itself; it posts the event with its class and the
        // absolute path for EventBus subscribers to act on.
        EventBus.getDefault().post(WebShareEvent(javaClass, file.absolutePath))
    }
}
