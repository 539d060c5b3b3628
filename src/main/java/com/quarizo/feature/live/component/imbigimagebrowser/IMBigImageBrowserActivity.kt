/*
 * Shows one remote image full screen with zoom, taking its URL from the intent extra "params_url".
 * onCreate hides the system bars, reads the URL and then configures the window. When a URL is
 * read, loadImage downloads it through Glide as a local file. A SubsamplingScaleImageView then
 * shows that file, opening at a scale that fits the bitmap's width to the screen. Taps on the
 * image, root layout or mask close the activity with no transition, the progress bar reruns the
 * load, and the download icon hands the URL to DdImageUtils.
 */
package com.quarizo.feature.live.component.imbigimagebrowser

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.quarizo.feature.live.R
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.dialog.permission.PermissionDialogs
import com.gyf.barlibrary.BarHide
import com.gyf.barlibrary.ImmersionBar
import com.orhanobut.logger.Logger
import java.io.File

class IMBigImageBrowserActivity : Activity() {

    //图片地址
    private var bigImageUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.com_snddlive_im_big_image_browser_activity)
        // Theme 0 with no status view hides both the status and navigation bars, except on KitKat
        // or lower, where it only logs.
        initStatusTransparent(0, null)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // finish() inside this call does not end onCreate, so configureWindow still runs on a
        // closing activity.
        loadUrlFromIntent()
        configureWindow()
    }

    private fun loadUrlFromIntent() {
        if (intent.hasExtra("params_url")) {
            val stringExtra = intent.getStringExtra("params_url")
            // An empty string finishes the activity. Only a non-empty value is stored and starts
            // the load with its listeners.
            stringExtra?.let {
                if (TextUtils.isEmpty(it)) {
                    finish()
                } else {
                    bigImageUrl = stringExtra
                    bindClickListeners()
                }
            }
        } else {
            finish()
        }
    }

    private fun bindClickListeners() {
        loadImage(bigImageUrl)
        findViewById<DDImageView>(R.id.ivImPreDownload).setOnClickListener { saveImage(bigImageUrl) }
        // onLoadFailed makes the progress bar visible, so tapping it after a failure retries
        // loadImage with the same URL.
        findViewById<ProgressBar>(R.id.improgressBar).setOnClickListener { loadImage(bigImageUrl) }
        findViewById<RelativeLayout>(R.id.rlIMBigBrowserRoot).setOnClickListener { finish() }
        findViewById<SubsamplingScaleImageView>(R.id.imlargeImageView).setOnClickListener { finish() }
        findViewById<View>(R.id.viewMaskBg).setOnClickListener { finish() }
    }

    private fun loadImage(url: String) {
        Glide.with(findViewById<SubsamplingScaleImageView>(R.id.imlargeImageView))
            .asFile()
            .load(url)
            .listener(object : RequestListener<File> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
                    findViewById<ProgressBar>(R.id.improgressBar).visibility = View.VISIBLE
                    findViewById<SubsamplingScaleImageView>(R.id.imlargeImageView).visibility = View.GONE
                    // Returning false lets Glide go on to deliver the result to the target, so the
                    // SimpleTarget below still runs after this listener swaps visibility.
                    return false
                }

                override fun onResourceReady(resource: File?, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    findViewById<ProgressBar>(R.id.improgressBar).visibility = View.GONE
                    findViewById<SubsamplingScaleImageView>(R.id.imlargeImageView).visibility = View.VISIBLE
                    return false
                }
            })
            .into(object : SimpleTarget<File>() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    showImage(resource, transition)
                }

                private fun showImage(resource: File, transition: Transition<in File>?) {
                    val scale = computeScale(resource)
                    findViewById<SubsamplingScaleImageView>(R.id.imlargeImageView).apply {
                        // Allows zooming two scale units past the opening scale, e.g. an opening
                        // scale of 2.0 gives a maxScale of 4.0. It is set before setImage so the
                        // limit applies from the first frame.
                        maxScale = scale + 2.0f
                    }
                    // The saved state opens the image at the computed scale, with the centre point
                    // at the source origin and orientation 0.
                    findViewById<SubsamplingScaleImageView>(R.id.imlargeImageView)
                        .setImage(
                            ImageSource.uri(Uri.fromFile(resource)),
                            ImageViewState(scale, PointF(0f, 0f), 0)
                        )
                }
            })
    }

    private fun computeScale(resource: File): Float {
        // The whole file is decoded only to read its pixel size. If decoding yields null, the
        // scale falls back to 1.
        val bitmap = BitmapFactory.decodeFile(resource.absolutePath) ?: return 1f
        val deviceHeight = ScreenUtils.getScreenHeight()
        val deviceWidth = ScreenUtils.getScreenWidth()
        // The variable named height holds the bitmap height, and width holds the bitmap width; the
        // branches below compare them under these names.
        val height = bitmap.height
        val width = bitmap.width
        // Every non-else branch gives screen width divided by bitmap width, e.g. a 500-wide
        // bitmap on a 1000-wide screen gives 2.0. Only the equality edge cases reach the else
        // branch and get 1.
        return when {
            height > deviceHeight && width > deviceWidth -> {
                deviceWidth * 1f / width
            }

            height < deviceHeight && width < deviceWidth -> {
                deviceWidth * 1f / width
            }

            height <= deviceHeight && width > deviceWidth -> {
                deviceWidth * 1f / width
            }

            height > deviceHeight && width <= deviceWidth -> {
                deviceWidth * 1f / width
            }

            else -> {
                // On a 1080x1920 screen, a bitmap of exactly 1080x1920 lands here and gets 1. A
                // 1080x800 bitmap also lands here, and the other formula would give 1 too.
                1f
            }
        }
    }

    private fun saveImage(url: String) {
        // When requestStoragePermission returns true, nothing is saved on this tap.
        if (PermissionDialogs.requestStoragePermission(this)) {
            return
        }
        // The lambda is the only callback passed here, and its one job is to show the failure
        // toast.
        DdImageUtils.loadWithCallbacks(this, url) {
            showSaveFailedToast()
        }
    }

    //保存失败
    private fun showSaveFailedToast() {
        ToastUtil.showToast("保存失败")
    }

    /**
     * 根据主题隐藏系统栏，4.4及以下只打日志不处理
     */
    fun initStatusTransparent(whichTheme: Int, statusView: View?) {
        if (whichTheme == 0) {
            // Themes 0 and 1 share this KitKat guard. Theme 0 without a status view hides every
            // bar, theme 1 hides only the status bar, and both use titleBar when given a view. Any
            // other theme value does nothing.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                Logger.e("当前手机为4.4，editText错误绕不过去")
                return
            } else {
                if (statusView == null) {
                    ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
                } else {
                    ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).titleBar(statusView).init()
                }
            }
        } else if (whichTheme == 1) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                Logger.e("当前手机为4.4，editText错误绕不过去")
                return
            } else {
                if (statusView == null) {
                    ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
                } else {
                    ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).titleBar(statusView).init()
                }
            }
        }
    }

    //关闭不做动画
    override fun finish() {
        super.finish()
        // This call follows super.finish so that the zero animations apply to this closing
        // transition.
        overridePendingTransition(0, 0)
    }

    //配置页面
    private fun configureWindow() {
        val window = window
        window.setGravity(Gravity.CENTER)
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        // A dim amount of 0 keeps anything behind the window from being darkened.
        lp.dimAmount = 0.0f
        // The dialogAnim style comes from the libbase module's resources, while finish still
        // forces a zero exit transition.
        lp.windowAnimations = com.quarizo.libbase.R.style.dialogAnim
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        // The attributes object is assigned back so that the window applies the edited
        // gravity-free size, dim and animation values.
        window.attributes = lp
    }
}
