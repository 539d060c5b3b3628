/*
 * Binds a course entry in a multitype RecyclerView list to a single row layout that holds three
 * alternative panels. onBindViewHolder fills the shared cover, teacher, background, title and
 * author views, then chooses a panel by courseType. Types 0 and 3 use the normal panel, 1 the live
 * panel, and 2 the coming-soon panel. The helper for each panel fills its own views and installs
 * the row's click listener, so the last bind decides where a tap goes.
 */
package com.quarizo.libbase.multitype.course

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.libbase.R
import com.quarizo.libbase.multitype.home.HomeCourseItem
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportHomeBeyond
import com.alvavan.reporter.Reporter
import java.text.MessageFormat
import kotlinx.android.synthetic.main.item_course_lead_item.view.*
import me.drakeet.multitype.ItemViewBinder

/**
 * 课程实体
 *
 * @param isHome 是否是首页
 */
class CourseLeadEntityViewBinder(private val isHome: Boolean) : ItemViewBinder<HomeCourseItem, CourseLeadEntityViewBinder.ViewHolder>() {
    private val service: DDBaseService = ServiceFactory.create(DDBaseService::class.java, ApiConfig.baseUrl)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; attaching
     * here would add the view to the parent twice.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_course_lead_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: HomeCourseItem) {
        holder.itemView.ivBook.setImageUrl(item.readUrl)
        holder.itemView.ivTeacher.setImageUrl(item.readTeacherUrl)
        holder.itemView.ivBg.setImageUrl(item.readBackUrl)
        holder.itemView.tvTitle.text = item.courseTitle
        holder.itemView.tvAuthor.text = item.readTeacherDesc
        // Rows are recycled, so every branch sets all three panels' visibility explicitly. A
        // courseType outside 0 to 3 matches no branch and leaves the panels and click listener as
        // the previously bound item set them.
        when (item.courseType) {
            0, 3 -> {
                holder.itemView.vs_normal.visibility = View.VISIBLE
                holder.itemView.vs_live.visibility = View.GONE
                holder.itemView.vs_comingsoon.visibility = View.GONE
                bindNormal(holder, item)
            }
            1 -> {
                holder.itemView.vs_normal.visibility = View.GONE
                holder.itemView.vs_live.visibility = View.VISIBLE
                holder.itemView.vs_comingsoon.visibility = View.GONE
                bindLive(holder, item)
            }
            2 -> {
                holder.itemView.vs_normal.visibility = View.GONE
                holder.itemView.vs_live.visibility = View.GONE
                holder.itemView.vs_comingsoon.visibility = View.VISIBLE
                bindComingSoon(holder, item)
            }
        }
    }

    /**
     * 直播课
     */
    private fun bindLive(holder: ViewHolder, item: HomeCourseItem) {
        // For example, courseNumber 12 renders as "/共12讲".
        holder.itemView.tvLiveTotalCount.text = MessageFormat.format("/共{0}讲", item.courseNumber)
        holder.itemView.tvLiveTime.text = item.liveTimeShow
        // Only ifBuy equal to 1 shows the bought label in the secondary text color. Any other
        // value shows the price, e.g. coursePrice 99 as "99元", in the app color.
        if (item.ifBuy == 1) {
            holder.itemView.tvLivePrice.text = "已购"
            holder.itemView.tvLivePrice.setTextColor(holder.itemView.context.resources.getColor(R.color.dd_base_text_sub))
        } else {
            holder.itemView.tvLivePrice.text = MessageFormat.format("{0}元", item.coursePrice)
            holder.itemView.tvLivePrice.setTextColor(holder.itemView.context.resources.getColor(R.color.dd_base_app))
        }
        // Replaces any listener left from an earlier bind. The tap opens the unpaid live route
        // with the course id, the title and ifBuy as a string, so the target screen receives the
        // paid state as text such as "1".
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val bundle = Bundle()
                bundle.putString("params_uuid", item.coursePid)
                bundle.putString("params_title", item.courseTitle)
                bundle.putString("PARAMS_IS_PAID", item.ifBuy.toString())
                RouterHelper.openRouteWithBundle(view.context, "juvenile.dedao.live", "/live/unpaid", bundle)
            }
        })
    }

    /**
     * 普通课程 || 探讨课
     */
    private fun bindNormal(holder: ViewHolder, item: HomeCourseItem) {
        // Same count format as the live panel, plus the buyer count, e.g. purchasedCount 350 as
        // "350人已购".
        holder.itemView.tvNormalTotalCount.text = MessageFormat.format("/共{0}讲", item.courseNumber)
        holder.itemView.tvNormalBoughtCount.text = MessageFormat.format("{0}人已购", item.purchasedCount)
        if (item.ifBuy == 1) {
            holder.itemView.tvNormalPrice.text = "已购"
            holder.itemView.tvNormalPrice.setTextColor(holder.itemView.context.resources.getColor(R.color.dd_base_text_sub))
        } else {
            holder.itemView.tvNormalPrice.text = MessageFormat.format("{0}元", item.coursePrice)
            holder.itemView.tvNormalPrice.setTextColor(holder.itemView.context.resources.getColor(R.color.dd_base_app))
        }
        // Type 3 routes to the live module's demand page and type 0 to the course detail page.
        // Both receive the same bundle.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val bundle = Bundle()
                bundle.putString("params_uuid", item.coursePid)
                bundle.putString("params_title", item.courseTitle)
                bundle.putString("PARAMS_IS_PAID", "" + item.ifBuy)
                if (item.courseType == 3){//探讨课
                    RouterHelper.openRouteWithBundle(view.context, "juvenile.dedao.live", "/course/demandunpaid", bundle)
                }else{
                    RouterHelper.openRouteWithBundle(view.context, "juvenile.dedao.course", "/course/detail", bundle)
                }
                //上报打点
                Reporter.create(ReportHomeBeyond::class.java).report(item.courseTitle, item.coursePid, "enter")
            }
        })
    }

    /**
     * The coming-soon panel shows only soonTime and soonTitle. A tap hands soonUrl to
     * RouterHelper.openUrl instead of a named route, with no bundle.
     */
    private fun bindComingSoon(holder: ViewHolder, item: HomeCourseItem) {
        holder.itemView.tv_soon_time.text = item.soonTime
        holder.itemView.tv_soon_title.text = item.soonTitle
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                RouterHelper.openUrl(view.context, item.soonUrl)
            }
        })
    }
}
