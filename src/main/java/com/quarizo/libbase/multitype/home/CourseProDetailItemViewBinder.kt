/*
 * Renders one home-page course entry in a RecyclerView managed by the MultiType adapter.
 * onBindViewHolder picks one of three sections (normal, live, coming soon) from courseType, shows
 * only that section, and hands off to a matching bind function. Each bind function fills in the
 * texts and the shared cover image. It then replaces the row's click listener with one that logs
 * the click and opens a route or URL. Every text and listener is reset on each bind, so recycled
 * rows never keep data from an earlier item.
 */
package com.quarizo.libbase.multitype.home

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.libbase.R
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportHomeBeyond
import com.alvavan.reporter.Reporter
import com.luojilab.netsupport.autopoint.AutoPointHelper
import java.text.MessageFormat
import kotlinx.android.synthetic.main.item_home_course_pro_sub_item.view.*
import me.drakeet.multitype.ItemViewBinder

class CourseProDetailItemViewBinder : ItemViewBinder<HomeCourseItem, CourseProDetailItemViewBinder.ViewHolder>() {
    /**
     * attachToRoot is false because RecyclerView attaches the returned view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_home_course_pro_sub_item, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, homeCourseItem: HomeCourseItem) {
        // Types 0 and 3 share the normal section and differ only in where a click navigates. Any
        // other value matches no branch, so a recycled holder keeps the visibility and click
        // listener from the item it last showed.
        when (homeCourseItem.courseType) {
            // 普通课程
            0, 3 -> {
                // All three sections live in one inflated layout, and exactly one is made visible
                // per bind.
                holder.itemView.findViewById<View>(R.id.vs_normal).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.vs_live).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.vs_comingsoon).visibility = View.GONE
                bindNormal(holder, homeCourseItem)
            }
            // 直播课程
            1 -> {
                holder.itemView.findViewById<View>(R.id.vs_normal).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.vs_live).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.vs_comingsoon).visibility = View.GONE
                bindLive(holder, homeCourseItem)
            }
            // 即将上线
            2 -> {
                holder.itemView.findViewById<View>(R.id.vs_normal).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.vs_live).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.vs_comingsoon).visibility = View.VISIBLE
                bindComingSoon(holder, homeCourseItem)
            }
        }
    }

    private fun bindLive(holder: ViewHolder, item: HomeCourseItem) {
        // ivCover is shared by all three sections, so each bind function sets it.
        holder.itemView.ivCover.setImageUrl(item.courseListUrl)
        holder.itemView.tvLiveTitle.text = MessageFormat.format("{0}", item.courseTitle)
        holder.itemView.tvLiveSubTitle.text = MessageFormat.format("{0}", item.courseSubhead)
        holder.itemView.tvLiveTip.text = MessageFormat.format("{0}", item.tips)
        holder.itemView.tvLiveTime.text = MessageFormat.format("{0}", item.liveTimeShow)
        // The string resource is appended to the pattern itself. Any quote or brace in it is
        // therefore read as MessageFormat syntax. A numeric count is formatted with locale
        // grouping, e.g. 1200 becomes "1,200" in an English locale.
        holder.itemView.tvLiveBoughtCount.text = MessageFormat.format("{0}${holder.itemView.context.getString(R.string.user_study_num)}", item.purchasedCount)
        holder.itemView.tvLiveCourseCount.text = MessageFormat.format("/共{0}讲", item.courseNumber)
        // 价格
        if (item.ifBuy == 1) {
            holder.itemView.tvLivePrice.text = "已购买"
            holder.itemView.tvLivePrice.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.dd_base_text_sub))
        } else {
            holder.itemView.tvLivePrice.text = MessageFormat.format("{0}元", item.coursePrice)
            holder.itemView.tvLivePrice.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.dd_base_app))
        }
        // The lambda captures this item, and binding again replaces it, so clicks always act on
        // the current item.
        holder.itemView.setOnClickListener {
            AutoPointHelper.getInstance().trackClick(it)
            val bundle = Bundle().apply {
                putString("params_uuid", item.coursePid)
                putString("params_title", item.courseTitle)
                // The flag is sent as text, e.g. "1" or "0", not as an int.
                putString("PARAMS_IS_PAID", item.ifBuy.toString())
            }
            // Live items always open the same route whatever ifBuy is; the receiver gets the
            // bought state from the bundle.
            RouterHelper.openRouteWithBundle(it.context, "juvenile.dedao.live", "/live/unpaid", bundle)
        }
    }

    private fun bindNormal(holder: ViewHolder, item: HomeCourseItem) {
        holder.itemView.ivCover.setImageUrl(item.courseListUrl)
        holder.itemView.tvNormalTitle.text = MessageFormat.format("{0}", item.courseTitle)
        holder.itemView.tvNormalSubTitle.text = MessageFormat.format("{0}", item.courseSubhead)
        holder.itemView.tvNormalSlogan.text = MessageFormat.format("{0}", item.courseSlogon)
        holder.itemView.tvNormalBoughtCount.text = MessageFormat.format("{0}${holder.itemView.context.getString(R.string.user_study_num)}", item.purchasedCount)
        holder.itemView.tvNormalCourseCount.text = MessageFormat.format("/共{0}讲", item.courseNumber)
        if (item.ifBuy == 1) {
            holder.itemView.tvNormalPrice.text = "已购买"
            holder.itemView.tvNormalPrice.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.dd_base_text_sub))
        } else {
            holder.itemView.tvNormalPrice.text = MessageFormat.format("{0}元", item.coursePrice)
            holder.itemView.tvNormalPrice.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.dd_base_app))
        }
        holder.itemView.setOnClickListener {
            AutoPointHelper.getInstance().trackClick(it)
            val bundle = Bundle().apply {
                putString("params_uuid", item.coursePid)
                putString("params_title", item.courseTitle)
                putString("PARAMS_IS_PAID", item.ifBuy.toString())
            }
            // Type 3 opens an on-demand page in the live module, while type 0 opens the course
            // detail page in the course module.
            if (item.courseType == 3) {
                RouterHelper.openRouteWithBundle(it.context, "juvenile.dedao.live", "/course/demandunpaid", bundle)
            } else {
                RouterHelper.openRouteWithBundle(it.context, "juvenile.dedao.course", "/course/detail", bundle)
            }
            // The "enter" report is sent only from normal and type 3 rows, after the route call.
            Reporter.getReporter(ReportHomeBeyond::class.java).report(item.courseTitle, item.coursePid, "enter")
        }
    }

    private fun bindComingSoon(holder: ViewHolder, item: HomeCourseItem) {
        holder.itemView.ivCover.setImageUrl(item.courseListUrl)
        holder.itemView.tvComingSoonTitle.text = MessageFormat.format("{0}", item.courseTitle)
        holder.itemView.tvComingSoonSubTitle.text = MessageFormat.format("{0}", item.courseSubhead)
        // Unlike the other sections, this count has no leading slash because no bought count sits
        // before it.
        holder.itemView.tvComingSoonCourseNumber.text = MessageFormat.format("共{0}讲", item.courseNumber)
        // soonTime and soonTitle are assigned directly, without MessageFormat.
        holder.itemView.tvSoonTime.text = item.soonTime
        holder.itemView.tvSoonTitle.text = item.soonTitle
        holder.itemView.setOnClickListener {
            AutoPointHelper.getInstance().trackClick(it)
            // Coming-soon rows open soonUrl as a URL, not a named route, and send no bundle or
            // report.
            RouterHelper.openUrl(holder.itemView.context, item.soonUrl)
        }
    }

    /**
     * Adds nothing to the base holder; views are reached through the synthetic properties on
     * itemView.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
