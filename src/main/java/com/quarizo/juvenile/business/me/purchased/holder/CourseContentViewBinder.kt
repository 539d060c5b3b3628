/*
 * Binds one purchased product to a list row and routes taps on it. onBindViewHolder fills the
 * labels, progress bar, cover, title and last-study text from the item, then sets a click
 * listener. That listener hands off to onItemClick, which logs the click and picks a route from
 * productType and, for courses, from baseType.
 */
package com.quarizo.juvenile.business.me.purchased.holder

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.quarizo.biz.bi.report.ReportStudy
import com.quarizo.biz.report.study
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.purchased.model.bean.CourseContentItem
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.sensors.BrowseChineseClassChapter
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.widget.AutoFitImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.alvavan.reporter.Reporter
import me.drakeet.multitype.ItemViewBinder

class CourseContentViewBinder : ItemViewBinder<CourseContentItem, CourseContentViewBinder.ViewHolder>() {

    companion object {
        private const val TYPE_BOOK = "0"
        private const val TYPE_COURSE = "1"
        private const val NEWBIE_GIFT = "5"
        private const val COURSE_LIVING = 1
        private const val COURSE_VIDEO = 3
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_purchase_content, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CourseContentItem) {
        // Both flags are Int codes where only 1 counts as true; any other value, including 0,
        // hides the matching label.
        val hasFinished = item.isFinished == 1
        val hasUpdated = item.isUpdated == 1
        // The update label uses INVISIBLE so it keeps its space, while the complete label uses
        // GONE and frees it.
        holder.itemView.findViewById<IGCTextView>(R.id.tv_label_update).visibility = if (hasUpdated) View.VISIBLE else View.INVISIBLE
        holder.itemView.findViewById<IGCTextView>(R.id.tv_label_complete).visibility = if (hasFinished) View.VISIBLE else View.GONE
        // The bar is shown only for started, unfinished items; a finished item or a progress of
        // exactly 0.0 hides it.
        holder.itemView.findViewById<ProgressBar>(R.id.study_progress).visibility = if (hasFinished || item.progress == 0.0) View.GONE else View.VISIBLE
        // The fraction is scaled by 100 and truncated, e.g. 0.456 becomes 45.
        holder.itemView.findViewById<ProgressBar>(R.id.study_progress).progress = (item.progress * 100).toInt()
        holder.itemView.findViewById<AutoFitImageView>(R.id.iv_cover).setImageUrl(item.productCoverUrl)
        holder.itemView.findViewById<IGCTextView>(R.id.tv_book_title).text = item.productTitle

        showLastStudyLabel(holder.itemView, item)

        holder.itemView.setOnClickListener {
            // Hides the update label at once on tap without touching item.isUpdated here, so a
            // later rebind shows it again if the flag is still 1.
            holder.itemView.findViewById<IGCTextView>(R.id.tv_label_update).visibility = View.INVISIBLE
            onItemClick(it.context, item)
        }
    }

    private fun onItemClick(context: Context, item: CourseContentItem) {
        // The same bundle is passed to every route below; the live branch writes the title again
        // before use.
        val bundle = Bundle().also { bundle ->
            bundle.putString("params_uuid", item.productId)
            bundle.putString("params_title", item.productTitle)
            bundle.putString("PARAMS_IS_PAID", "1")
            bundle.putString("pageSource", "1")
        }

        // report the product click
        StatisticsReporter.study()
                .clickGood(item.productTitle,
                        item.productId)
        // The click is reported before this branch, so it is logged even when productType matches
        // none of the codes and nothing opens.
        when (item.productType) {
            TYPE_BOOK -> {
            RouterHelper.openRouteWithBundle(context, "juvenile.dedao.app",
                    "/go/listen_series_book",
                    bundle)
            }
            TYPE_COURSE -> {
                // Courses split by baseType: 1 opens the live page, 3 the video page, and any
                // other value the course detail page.
                when (item.baseType) {
                    COURSE_LIVING -> {
                        bundle.putString("params_title", item.productTitle)
                        RouterHelper.openRouteWithBundle(context,
                                "juvenile.dedao.live",
                                "/live/paid",
                                bundle)
                        Reporter.forClass(BrowseChineseClassChapter::class.java).report("书房")
                    }
                    COURSE_VIDEO -> {
                        RouterHelper.openRouteWithBundle(context,
                                "juvenile.dedao.course",
                                "/course/demandpaid",
                                bundle)
                    }
                    else -> {
                        RouterHelper.openRouteWithBundle(context,
                                "juvenile.dedao.course",
                                "/course/detail",
                                bundle)
                    }
                }
            }
            NEWBIE_GIFT -> {
                // Gift items skip the bundle and open linkUrl directly.
                RouterHelper.openUrl(context, item.linkUrl)
            }
        }

    }

    /**
     * Both branches set visibility because rows are recycled; TextUtils.isEmpty treats null and an
     * empty string alike and hides the label for both.
     */
    private fun showLastStudyLabel(itemView: View, item: CourseContentItem) {
        if (TextUtils.isEmpty(item.studyText)) {
            itemView.findViewById<IGCTextView>(R.id.tv_last_time).visibility = View.GONE
        } else {
            itemView.findViewById<IGCTextView>(R.id.tv_last_time).visibility = View.VISIBLE
            itemView.findViewById<IGCTextView>(R.id.tv_last_time).text = item.studyText
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
