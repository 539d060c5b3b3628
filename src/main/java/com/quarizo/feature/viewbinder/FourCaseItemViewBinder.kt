/*
 * Binds one FreeFourCaseItemBean into a grid cell with cover, title and study count, plus a
 * subhead and slogan when allowed. The inner holder reads the outer binder's showSubTitle on every
 * bind, so the owner must set that flag before cells are bound. A click opens the product through
 * SubjectRouter and, only when zoneName is present, also reports the click.
 */
package com.quarizo.feature.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.setDebouncedClick
import com.quarizo.feature.SubjectRouter
import com.quarizo.feature.freezone.model.bean.FreeFourCaseItemBean
import com.quarizo.feature.home.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.statistics.report.sensors.ReportHome
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.alvavan.reporter.Reporter

class FourCaseItemViewBinder : IGCItemViewBinder<FreeFourCaseItemBean, FourCaseItemViewBinder.FourCaseItemHolder>() {

    /**
     * Shared by every holder this binder creates, so a change shows only in cells bound after it.
     */
    var showSubTitle: Boolean = false

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FourCaseItemViewBinder.FourCaseItemHolder {
        return FourCaseItemHolder(inflater.inflate(R.layout.item_freezone_requied_course_child, parent, false))
    }

    inner class FourCaseItemHolder(itemView: View) : IGCViewHolder<FreeFourCaseItemBean>(itemView) {

        override fun onBind(item: FreeFourCaseItemBean) {
            itemView.findViewById<IGCTextView>(R.id.tvTitle).text = item.productTitle
            itemView.findViewById<DDCoreImageView>(R.id.ivImgBg).setImageUrl(item.productCoverUrl)

            itemView.findViewById<IGCTextView>(R.id.tvSubTitle).text = item.productSubhead
            // Shown only when the flag is on and the subhead is non-empty, so a true flag with a
            // null subhead still gives GONE.
            itemView.findViewById<IGCTextView>(R.id.tvSubTitle).visibility = if (showSubTitle && !item.productSubhead.isNullOrEmpty()) View.VISIBLE else View.GONE

            itemView.findViewById<IGCTextView>(R.id.tvTeller).text = item.productSlogon
            itemView.findViewById<IGCTextView>(R.id.tvStudyCount).text = item.studyNumberCopy
            // Same rule as the subhead, applied to productSlogon; the study count's visibility is
            // left as the layout sets it.
            itemView.findViewById<IGCTextView>(R.id.tvTeller).visibility=if (showSubTitle && !item.productSlogon.isNullOrEmpty()) View.VISIBLE else View.GONE
            itemView.setDebouncedClick {
                SubjectRouter.navigate(it.context, item)
                if (!item.zoneName.isNullOrEmpty()) {
                    // adapterPosition is read when the click fires, not at bind time, and is sent
                    // as a string.
                    Reporter.create(ReportHome::class.java).reportClick("${item.zoneName}", "$adapterPosition", item.productTitle, SubjectRouter.buildJumpUrl(item), "")
                }
            }
        }
    }
}
