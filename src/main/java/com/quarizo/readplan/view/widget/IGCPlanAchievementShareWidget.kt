/*
 * Builds the medal share card by inflating its layout into this ConstraintLayout when constructed.
 * render then fills it from a ReadPlanMedalDetailBean. The isNew flag is fixed at construction and
 * chooses which title, subtitle and time lines render writes. Callers create the widget and then
 * call render, and each later call overwrites the text fields again.
 */
package com.quarizo.readplan.view.widget

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanMedalDetailBean
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import kotlinx.android.synthetic.main.igc_plan_chievement_share_widget.view.*

class IGCPlanAchievementShareWidget @JvmOverloads
/**
 * isNew is the second positional parameter, so the generated overloads place it before attrs, for
 * example (context, true).
 */
constructor(
    context: Context,
    private val isNew: Boolean = false,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        // Inflates with this as the root, so the layout's views become children of the widget, and
        // the synthetic properties used in render resolve against it.
        AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.igc_plan_chievement_share_widget, this)
    }

    fun render(data: ReadPlanMedalDetailBean) {
        val medalUrl = data.imageUrl
        // A null image URL skips loading, so the medal view keeps whatever it showed before, with
        // no placeholder set.
        if (medalUrl != null) {
            val trophy = ivMedal
            DdImageUtils.loadWithPlaceholder(
                context, trophy, medalUrl,
                R.color.grey1
            )
        }
        val qrImage = data.qrCodeUrl
        if (qrImage != null) {
            val qr = ivQrImage
            DdImageUtils.loadWithPlaceholder(
                context, qr, qrImage,
                R.color.grey1
            )
        }

        // The default head drawable is passed together with headUrl, so the avatar has an image
        // even when the URL is missing.
        ivAvatar.setAvatar(R.drawable.icon_home_page_top_information_default_head, data.headUrl)
        tvDesc.text = data.introduction
        tvName.text = data.nickName
        tvContent.text = data.receiveText
        // A newly earned medal shows the running count and a visible receive time. Otherwise the
        // time row is hidden and receiveTime is folded into the subtitle instead.
        if (isNew) {
            shareTitle.text = "获得荣誉勋章"
            tvSubDesc.text = "已累计获得 ${data.receiveCount} 枚勋章"
            tvTime.visibility = View.VISIBLE
            tvTime.text = data.receiveTime
        } else {
            shareTitle.text = "荣誉勋章"
            tvTime.visibility = View.GONE
            tvSubDesc.text = "${data.receiveTime}获得"
        }
    }
}
