/*
 * Shows a download-status icon chosen by a numeric code in setState, which spins the image for
 * codes 100 and 200 through startRotate. Each setState call first cancels the view's current
 * animation, then startRotate sets a new looping rotation as the view's animation.
 */
package com.quarizo.libdownload.widget

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import com.quarizo.libwidget.R

/**
 * 描述 : 下载小图标的状态View .
 */
class DownloadStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    fun setState(state:Int = -1) {
        animation?.cancel()
        // A code not listed here changes nothing else, so the old image stays, now without its
        // rotation.
        when (state) {
            300 -> {
                setImageResource(R.drawable.audio_icon_download_wait)
            }
            100 -> {
                setImageResource(R.drawable.audio_icon_download_loading)
                startRotate()
            }
            400 -> {
                setImageResource(R.drawable.audio_icon_download_finish)
            }
            // Same wait image as 300 and 500, but spinning.
            200 -> {
                setImageResource(R.drawable.audio_icon_download_wait)
                startRotate()
            }
            500 -> {
                setImageResource(R.drawable.audio_icon_download_wait)
            }

            -1 -> setImageResource(R.drawable.audio_icon_download)
            600 -> {
                setImageResource(R.drawable.audio_icon_undownload)
            }
        }
    }

    /**
     * One full turn around the view centre every 500 ms at constant speed, repeated without end.
     */
    private fun startRotate() {
        RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply {
            interpolator=LinearInterpolator()
            duration = 500
            repeatCount = Animation.INFINITE
            fillAfter = false
            animation = this
        }
    }
}
