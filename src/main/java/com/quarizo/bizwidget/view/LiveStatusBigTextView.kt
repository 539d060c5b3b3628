/*
 * A large text button whose style, background, text and click action follow the live status.
 * setClick stores the two listeners, and updateStatus copies the current ones onto the view, so
 * setClick must be called first. Statuses 0 and 1 open the classroom. Status 2 opens playback only
 * once transcoding is complete, and until then it shows an inactive state.
 */
package com.quarizo.bizwidget.view

import android.content.Context
import android.os.Build
import android.support.annotation.IntDef
import android.support.annotation.StyleRes
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import com.quarizo.libbizwidget.R
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.utils.getDp

/**
 * 根据直播状态切换样式、文案和点击操作的大号状态文本
 */
class LiveStatusBigTextView : IGCTextView {
    private var mEnterClassRoom: EnterClassRoom? = null //进课堂操作，也是直播状态的操作
    private var mEnterPlayback: EnterPlayback? = null //课程回放的操作

    /**
     * Video pipeline states; this class only checks TRANSCODE_COMPLETED.
     */
    object VIDEO_STATUS {
        const val UPLOADING = 1     //正在上传
        const val UPLOAD_TIME_OUT = 2 //上传超时
        const val UPLOAD_COMPLETED = 3 //上传完成
        const val TRANSCODING = 4 //转码中
        const val TRANSCODE_FAILED = 5 //转码失败
        const val TRANSCODE_TIME_OUT = 6 //转码超时
        const val TRANSCODE_COMPLETED = 7 //转码完成

        /**
         * With SOURCE retention, only lint checks the values passed as videoStatus; at runtime any
         * int is accepted.
         */
        @IntDef(UPLOADING,
                UPLOAD_TIME_OUT,
                UPLOAD_COMPLETED,
                TRANSCODING,
                TRANSCODE_FAILED,
                TRANSCODE_TIME_OUT,
                TRANSCODE_COMPLETED)
        @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
        annotation class Status
    }


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs,
            defStyle)

    /**
     * The stored listeners reach the view only on the next updateStatus call.
     */
    fun setClick(enterClassRoom: EnterClassRoom, enterPlayback: EnterPlayback) {
        mEnterClassRoom = enterClassRoom
        mEnterPlayback = enterPlayback
    }

    /**
     * @param status 0、1 点击进课堂，2 回放
     * @param videoStatus 转码完成(7)时才可看回放
     */
    fun updateStatus(status: Int, @VIDEO_STATUS.Status videoStatus: Int, playProgress: Float?) {
        // A status outside 0–2 matches no branch and leaves the previous look and listener in
        // place.
        when (status) {
            0 -> {
                setLiveStatusStyle(R.style.BigGrayLiveStatus)
                setBackgroundResource(R.drawable.bg_button_fill_e6e6eb_radius_100)
                text = resources.getString(R.string.big_live_ready)
                setOnClickListener(mEnterClassRoom)
            }
            1 -> {
                setLiveStatusStyle(R.style.BigRedLiveStatus)
                setBackgroundResource(R.drawable.bg_button_fill_ff5e2e_radius_100)
                text = resources.getString(R.string.big_live_living)
                setOnClickListener(mEnterClassRoom)
            }

            2//回放
            -> {
                if (videoStatus != VIDEO_STATUS.TRANSCODE_COMPLETED) {
                    //回放视频生成中设置
                    setLiveStatusStyle(R.style.BigGrayLiveStatus)
                    setBackgroundResource(R.drawable.bg_button_fill_e6e6eb_radius_100)
                    text = resources.getString(R.string.big_live_play_back_generation)
                    // Clears any earlier listener, so tapping does nothing while the playback
                    // video is being generated.
                    setOnClickListener(null)
                } else {
                    //回放可以点击另外设置
                    setLiveStatusStyle(R.style.BigRedLiveStatus)
                    if (playProgress == null) {
                        text = resources.getString(R.string.big_live_play_back)
                    } else {
                        // toInt truncates, so a progress of 0.456 shows 45.
                        val percentStr = "已看" + (playProgress * 100).toInt() + "%"
                        val str = SpannableStringBuilder(resources.getString(R.string.big_live_play_back)
                                + "\n" + percentStr)
                        // The size span covers only the percent line, starting at its length back
                        // from the end.
                        str.setSpan(AbsoluteSizeSpan(getDp(12)),
                                str.length - percentStr.length,
                                str.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                        // At exactly 0 or 1 the plain playback label is shown and the built span
                        // is not used, so only partial progress such as 0.999 (99) is displayed.
                        if (playProgress == 0f || playProgress == 1f) {
                            text = resources.getString(R.string.big_live_play_back)
                        } else {
                            text = str
                        }

                    }
                    setBackgroundResource(R.drawable.bg_button_fill_ff5e2e_radius_100)
                    setOnClickListener(mEnterPlayback)
                }
            }
        }
    }

    /**
     * setTextAppearance(int) exists only from API 23; older devices use the overload that takes a
     * Context.
     */
    private fun setLiveStatusStyle(@StyleRes styleResId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(styleResId)
        } else {
            setTextAppearance(context, styleResId)
        }
    }
}
