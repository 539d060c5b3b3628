/*
 * Binds TipCard items in a multitype RecyclerView list, showing either a single image or a
 * certification block (icon, name, note) depending on whether the card has an image URL.
 * onCreateViewHolder inflates item_tip_card into a holder that looks up its views once.
 * onBindViewHolder toggles which block is visible, fills it, and wires a row click that opens the
 * card's jumpUrl and records the click with three trackers. Both methods first ask PatchProxy
 * whether a Robust redirect handles the call, and if so return its result instead.
 */
package com.quarizo.complive.view.paid.fragment.viewbinder

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.biz.report.live
import com.quarizo.complive.R
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import me.drakeet.multitype.ItemViewBinder

class TipCardViewBinder : ItemViewBinder<TipCard, TipCardViewBinder.ViewHolder>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        var iv_image_only: DDCoreImageView
        var layout_certification: View
        var iv_certification: DDCoreImageView
        var tv_certification_name: IGCTextView
        var tv_certification_note: IGCTextView

        /**
         * Views are looked up once per holder, so binding a recycled row only updates them; the
         * first view serves image-only cards, the other four serve certification cards.
         */
        init {
            // 仅展示图片
            iv_image_only = itemView.findViewById(R.id.iv_image_only)
            // 展示证书
            layout_certification = itemView.findViewById(R.id.layout_certification)
            iv_certification = itemView.findViewById(R.id.iv_certification)
            tv_certification_name = itemView.findViewById(R.id.tv_certification_name)
            tv_certification_note = itemView.findViewById(R.id.tv_certification_note)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 1473, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as ViewHolder
        }
        val view = inflater.inflate(R.layout.item_tip_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, tipCard: TipCard) {
        if (PatchProxy.proxy(arrayOf(holder, tipCard), this, changeQuickRedirect, false, 1474, arrayOf<Class<*>>(ViewHolder::class.java, TipCard::class.java), Void.TYPE).isSupported) {
            return
        }
        // TextUtils.isEmpty treats null and "" alike, so either shows the certification block;
        // imageUrl "x.png" hides that block and loads only the image.
        if (TextUtils.isEmpty(tipCard.imageUrl)) {
            holder.iv_image_only.visibility = View.GONE
            holder.layout_certification.visibility = View.VISIBLE
            holder.iv_certification.setImageUrl(tipCard.certificationIcon)
            holder.tv_certification_name.text = tipCard.certificationName
            holder.tv_certification_note.text = tipCard.certificationNote
        } else {
            holder.iv_image_only.visibility = View.VISIBLE
            holder.layout_certification.visibility = View.GONE
            holder.iv_image_only.setImageUrl(tipCard.imageUrl)
        }
        // Set on every bind, replacing the old listener, so a recycled row opens the jumpUrl of
        // the card it now shows.
        holder.itemView.setOnClickListener { v ->
            AutoPointHelper.getInstance().trackClick(v)
            RouterHelper.openUrl(v.context, tipCard.jumpUrl)
            StatisticsReporter.live().clickCourseGuide()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
