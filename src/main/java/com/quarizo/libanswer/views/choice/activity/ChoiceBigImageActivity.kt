/*
 * Shows one image full screen from a URL passed in the launching intent, with a progress bar while
 * it loads and an error panel when the URL is empty or the load fails. onCreate inflates the
 * layout and hides the status bar through ImmersionBar, then initData looks up the views, starts
 * the load and makes taps close the screen. loadImage hands the URL to DdImageUtils, whose
 * callbacks switch between the image and the error panel through showLargeImage and hide the
 * progress bar.
 */
package com.quarizo.libanswer.views.choice.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.quarizo.libanswer.R
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.github.chrisbanes.photoview.PhotoView
import com.gyf.barlibrary.BarHide
import com.gyf.barlibrary.ImmersionBar
import com.orhanobut.logger.Logger

import java.io.File

class ChoiceBigImageActivity : Activity() {


    var libAnswerflRoot: RelativeLayout? = null

    var libAnswerflError: FrameLayout? = null

    var libAnswerlargeImageView: PhotoView? = null

    var improgressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_answer_choice_activity_choice_big_img)
        // Theme 0 with no title view only hides the status bar.
        initStatusTransparent(0, null)
        initData()
    }

    fun initData() {
        libAnswerflRoot = findViewById(R.id.libAnswerflRoot)
        libAnswerflError = findViewById(R.id.libAnswerflError)
        improgressBar = findViewById(R.id.improgressBar)

        libAnswerlargeImageView = findViewById(R.id.libAnswerlargeImageView)
        // The URL comes from the "params_url" string extra; a missing extra gives null, which
        // TextUtils.isEmpty treats like an empty string, so the error panel is shown.
        val url = intent.getStringExtra("params_url")

        improgressBar?.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(url)) {
            loadImage(url)
        } else {
            showLargeImage(false)
        }

        // The root, the error panel and the image all close the activity on tap, so the user can
        // leave from either the loaded or the failed state.
        libAnswerflRoot?.setOnClickListener {
            onBackPressed()
        }
        libAnswerflError?.setOnClickListener {
            onBackPressed()
        }
        libAnswerlargeImageView?.setOnClickListener {
            onBackPressed()
        }

    }


    private fun loadImage(url: String) {
        val target = libAnswerlargeImageView
        target?.run {
            // The result arrives through the listener as a File; the PhotoView's own context and
            // the PhotoView itself are passed to the loader.
            DdImageUtils.loadFileWithListener(context, url, object : DdImageUtils.ImageResultListener<File> {
                override fun onSuccess(result: File) {
                    showLargeImage(true)
                    libAnswerlargeImageView?.let {
                        val layoutParams = it.layoutParams
                        if (layoutParams != null) {
                            // The cast requires the image view's direct parent to be a
                            // RelativeLayout, or it throws ClassCastException; the height is then
                            // stretched to MATCH_PARENT so the loaded image fills the vertical
                            // space.
                            val params = layoutParams as RelativeLayout.LayoutParams
                            params.height = ViewGroup.LayoutParams.MATCH_PARENT
                            libAnswerlargeImageView?.layoutParams = params
                        }
                    }

                    improgressBar?.visibility = View.GONE
                }

                override fun onFailure() {
                    showLargeImage(false)
                    improgressBar?.visibility = View.GONE
                }

            }, this)
        }
    }

    /**
     * Keeps the image and the error panel exclusive: true shows only the image, false shows only
     * the error panel.
     */
    private fun showLargeImage(isShown: Boolean) {
        if (isShown) {
            libAnswerlargeImageView?.visibility = View.VISIBLE
            libAnswerflError?.visibility = View.GONE

        } else {
            libAnswerlargeImageView?.visibility = View.GONE
            libAnswerflError?.visibility = View.VISIBLE
        }
    }


    /**
     * Themes 0 and 1 run identical branches and any other value does nothing; above KITKAT the
     * status bar is hidden, and a non-null view is also passed to titleBar, while on KITKAT or
     * lower only an error is logged.
     */
    fun initStatusTransparent(themeType: Int, view: View?) {
        //沉浸式状态栏
        if (themeType == 0) {
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
                if (view == null) {
                    ImmersionBar.with(this)
                            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                            .init()
                } else {
                    ImmersionBar.with(this)
                            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                            .titleBar(view)
                            .init()
                }

            } else {
                Logger.e("当前手机为4.4，editText错误绕不过去")
            }
        } else if (themeType == 1) {
            //沉浸式状态栏
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
                if (view == null) {
                    ImmersionBar.with(this)
                            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                            .init()
                } else {
                    ImmersionBar.with(this)
                            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                            .titleBar(view)
                            .init()
                }
            } else {
                Logger.e("当前手机为4.4，editText错误绕不过去")
            }
        }
    }

}
