/*
 * Base screen for read-plan reports. onCreate builds a shared frame, inserts the subclass header
 * and bottom layouts, sets up a transparent title bar and back button, then calls initView.
 * Sharing runs as a chain: getScrollViewBitmap renders the scroll content, requestPermission asks
 * for storage access and writes the bitmap as a JPEG to a file from createShotScreenFilePath, and
 * shareImageFile hands the resulting ShareHandler to the overridable shareData hook.
 */
package com.quarizo.readplan.view.report

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.support.v4.widget.NestedScrollView
import android.view.View
import android.widget.FrameLayout
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.utils.share.DDShareBuryPointData
import com.quarizo.libbase.utils.share.ShareHandler
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.onClick
import com.quarizo.readplan.R
import com.quarizo.readplan.extension.changeBackgroundAlpha
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream

abstract class ReadPlanReportBaseActivity : LiveDataBaseActivity() {

    /**
     * Each name is read once, on first access; a missing intent or extra gives an empty string.
     */
    val planName: String by lazy {
        intent?.getStringExtra("planName") ?: ""
    }
    val unitName: String by lazy {
        intent?.getStringExtra("unitName") ?: ""
    }
    val bookName: String by lazy {
        intent?.getStringExtra("bookName") ?: ""
    }

    abstract fun getBottomLayoutResId(): Int

    abstract fun getHeaderLayoutResId(): Int

    /**
     * Runs at the end of onCreate, so the header and bottom layouts are already attached when it
     * is called.
     */
    abstract fun initView()

    override fun showMiniBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read_report_base)
        removeToolbar()
        hideToolbar()
        initStatusAndNavigationBar(0, findViewById(R.id.baseline))
        findViewById<FrameLayout>(R.id.flHeader).addView(
            layoutInflater.inflate(getHeaderLayoutResId(), null)
        )
        findViewById<FrameLayout>(R.id.flBottom).addView(
            layoutInflater.inflate(getBottomLayoutResId(), null)
        )
        //初始化标题栏
        findViewById<View>(R.id.bgTitleBar).background.mutate().alpha = 0
        // mutate gives this view its own drawable state, so zeroing the alpha above does not
        // change other views that share the drawable.
        findViewById<NestedScrollView>(R.id.scrollView).changeBackgroundAlpha(findViewById(R.id.bgTitleBar), 200)
        findViewById<DDImageView>(R.id.ivBack).onClick {
            onBackPressed()
        }
        initView()
    }

    /**
     * Receives the prepared ShareHandler once the screenshot file is written; the base does
     * nothing, so subclasses override it to share.
     */
    open fun shareData(shareHelper: ShareHandler) {

    }

    /**
     * Height is the sum of the children's heights, so the bitmap covers the whole scrollable
     * content, not just the visible part. Example: one 3000px child in a 1080px-wide view gives a
     * 1080x3000 bitmap. The view must be laid out first.
     */
    fun getScrollViewBitmap(scrollView: NestedScrollView): Bitmap {
        var h = 0
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
        }
        val bitmap: Bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        scrollView.draw(canvas)
        return bitmap
    }

    /**
     * The image is saved and shared whether or not permission is granted; the result only picks
     * the target directory.
     */
    fun requestPermission(bitmap: Bitmap) {
        val rxPermissions = RxPermissions(this)
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(object : Observer<Boolean> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(hasPemission: Boolean) {
                    try {
                        val file = createShotScreenFilePath(this@ReadPlanReportBaseActivity, "share.jpg", hasPemission)
                        val fosOutputStream = FileOutputStream(file)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fosOutputStream)
                        fosOutputStream.flush()
                        fosOutputStream.close()
                        shareImageFile(file)
                    } catch (e: Exception) {
                    }
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    /**
     * Tags the tracking data with the runtime subclass name, wraps the file path as image share
     * data, and passes the handler to shareData.
     */
    private fun shareImageFile(file: File) {
        val data = DDShareBuryPointData.Builder()
            .setSourceFrom(javaClass.simpleName)
            .setId("")
            .setTitle("")
            .setLogType("图片")
            .build()
        val imageShareData = ShareHandler.createImageShareData(file.absolutePath, true, Gson().toJson(data))
        imageShareData.shareFlag = 3
        val shareHelper = ShareHandler(this, imageShareData)
        shareData(shareHelper)
    }


    /**
     * Uses the external storage root only when storage is mounted and permission was granted,
     * otherwise the app's external cache directory. The sndd/shotScreen folders are created if
     * missing, and an old file of the same name is deleted so the new JPEG replaces it.
     */
    fun createShotScreenFilePath(context: Context, fileName: String, granted: Boolean): File {
        val hasPermissionPath: String?
        val isExternalStorageWriteable = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        if (isExternalStorageWriteable && granted) {
            hasPermissionPath = Environment.getExternalStorageDirectory().absolutePath
        } else {
            //仅仅缓存截屏
            hasPermissionPath = context.externalCacheDir?.absolutePath
        }
        val createImagePath: File = File(hasPermissionPath + File.separator + "sndd/shotScreen")
        if (!createImagePath.exists()) {
            createImagePath.mkdirs()
        }
        val createImageFile: File = File(hasPermissionPath + File.separator + "sndd/shotScreen" + File.separator + fileName)
        if (createImageFile.exists()) {
            createImageFile.delete()
        }
        return createImageFile
    }

    companion object

}
