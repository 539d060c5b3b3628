/*
 * Builds the video mini bar: it inflates its layout, fills the cover, title and status row from a
 * VideoBean, and on a tap opens the bean's link unless the live has ended. setData also stores the
 * bean in VideoBeanCache, and the close button clears that cache after calling the host's
 * closeMiniBar callback, so the cache follows what the bar shows.
 */
package com.quarizo.libbase.widget.minibar.video

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.widget.ImageView

import com.quarizo.setClickListener
import com.quarizo.libbase.R
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportMiniBar
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.alvavan.reporter.Reporter
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import org.jetbrains.anko.textColor

/**
 * closeMiniBar has no default, so with JvmOverloads the generated constructors differ only in the
 * trailing attrs and defStyleAttr.
 */
class VideoMiniBar @JvmOverloads constructor(
    var closeMiniBar: () -> Unit,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var currentBean: VideoBean? = null

    init {
        // The layout must be inflated before any findViewById call here or in setData, because
        // those lookups need its views.
        AutoPointInflater.inflateLayout(context, R.layout.minibar_video, this)
        findViewById<ImageView>(R.id.closeBtn).setOnClickListener {
            closeMiniBar.invoke()
            VideoBeanCache.clear()
            Reporter.report(ReportMiniBar::class.java).clickVideoMiniBarClose()
        }
    }

    fun setData(bean: VideoBean) {
        currentBean = bean
        VideoBeanCache.saveBean(bean)
        findViewById<DDImageView>(R.id.videoImage).setImageUrl(bean.imageUrl)
        findViewById<IGCTextView>(R.id.videoTitle).text = bean.title ?: ""

        // Only the three known states restyle the row, and any other status leaves the icon and
        // text as an earlier call set them.
        when (bean.status) {
            VideoBean.STATE_PAUSE -> {
                findViewById<ImageView>(R.id.videoStatusIcon).setBackgroundResource(R.drawable.minibar_video_live_play)
                // The pause text is formatted with process, so a process of 40 fills the string's
                // placeholder with 40.
                findViewById<IGCTextView>(R.id.videoStatusDesc).text = context.getString(R.string.minibar_video_statue_pause, bean.process)
                findViewById<IGCTextView>(R.id.videoStatusDesc).textColor = ContextCompat.getColor(context, R.color.color_FF594D)
            }
            VideoBean.STATE_LIVE_ING -> {
                findViewById<ImageView>(R.id.videoStatusIcon).setBackgroundResource(R.drawable.minibar_video_live_live)
                findViewById<IGCTextView>(R.id.videoStatusDesc).text = context.getString(R.string.minibar_video_statue_live_ing)
                findViewById<IGCTextView>(R.id.videoStatusDesc).textColor = ContextCompat.getColor(context, R.color.color_FF594D)
            }
            VideoBean.STATE_LIVE_END -> {
                findViewById<ImageView>(R.id.videoStatusIcon).setBackgroundResource(R.drawable.minibar_video_live_end)
                findViewById<IGCTextView>(R.id.videoStatusDesc).text = context.getString(R.string.minibar_video_statue_live_end)
                findViewById<IGCTextView>(R.id.videoStatusDesc).textColor = ContextCompat.getColor(context, R.color.color_A1A1B3)
            }
        }

        // The listener uses the bean passed to this call, not the cache, and the jump report is
        // sent whether or not the link is opened.
        setClickListener(this) {
            if (bean.status == VideoBean.STATE_LIVE_END) {
                ToastUtil.showMessage("直播已结束")
            } else {
                RouterHelper.openUrl(context, bean.jumpUrl)
            }
            Reporter.report(ReportMiniBar::class.java).clickVideoMiniBarJump()
        }
    }
}
