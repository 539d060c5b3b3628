/*
 * Binds a HomeCourseItem into one row layout that holds three alternative sections: normal, live
 * and coming-soon. onBindViewHolder uses courseType to show one section and hide the other two,
 * then hands off to a bind helper. That helper fills the section's text with MessageFormat, loads
 * the cover with a placeholder color and installs the row's click listener. Live and normal clicks
 * record an auto-point tap, then open a route with a bundle of course pid, title and purchase
 * flag. Normal-course clicks also report an "enter" event through buryPoint.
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
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.alvavan.reporter.Reporter
import com.luojilab.netsupport.autopoint.AutoPointHelper
import java.text.MessageFormat
import me.drakeet.multitype.ItemViewBinder

/**
 * Holds no fields, so one binder instance can serve every row; all per-row data comes from the
 * item passed to onBindViewHolder.
 */
class HomeCourseItemViewBinder : ItemViewBinder<HomeCourseItem, HomeCourseItemViewBinder.ViewHolder>() {

    /**
     * attachToRoot is false because RecyclerView attaches the returned view itself; the parent is
     * passed only so layout params resolve.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_home_course_pro_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Types 0 (audio) and 3 (video) share the normal section, 1 is live and 2 is coming-soon. The
     * other two sections are hidden first so a recycled row never shows two at once. Any other
     * courseType matches no branch, so the row keeps the visibility, text and listener left by its
     * previous binding.
     */
    override fun onBindViewHolder(holder: ViewHolder, homeCourseItem: HomeCourseItem) {
        when(homeCourseItem.courseType) {
            0, 3 -> {
                holder.itemView.findViewById<View>(R.id.vs_normal).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.vs_live).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.vs_comingsoon).visibility = View.GONE

                bindNormal(holder, homeCourseItem)
            }

            1 -> {
                holder.itemView.findViewById<View>(R.id.vs_normal).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.vs_live).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.vs_comingsoon).visibility = View.GONE

                bindLive(holder, homeCourseItem)
            }

            2 -> {
                holder.itemView.findViewById<View>(R.id.vs_normal).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.vs_live).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.vs_comingsoon).visibility = View.VISIBLE

                bindComingSoon(holder, homeCourseItem)
            }
        }
    }

    /**
     * Fills the live section: title, subtitle, lesson count, cover, tip and live time, then the
     * purchase label and the click listener. If courseNumber is a Number, MessageFormat applies
     * locale grouping, so 1200 renders as "共1,200讲" in an English locale.
     */
    private fun bindLive(holder: ViewHolder, homeCourseItem: HomeCourseItem) {
        holder.itemView.findViewById<IGCTextView>(R.id.tvLiveTitle).text = MessageFormat.format("{0}", homeCourseItem.courseTitle)
        holder.itemView.findViewById<IGCTextView>(R.id.tvLiveSubTitle).text = MessageFormat.format("{0}", homeCourseItem.courseSubhead)
        holder.itemView.findViewById<IGCTextView>(R.id.tvLiveCourseCount).text = MessageFormat.format("共{0}讲", homeCourseItem.courseNumber)
        DdImageUtils.instance.loadWithPlaceholder(holder.itemView.context, holder.itemView.findViewById<DDImageView>(R.id.ivCover), homeCourseItem.courseListUrl, R.color.dd_base_bg_block)
        holder.itemView.findViewById<IGCTextView>(R.id.tvLiveTip).text = MessageFormat.format("{0}", homeCourseItem.tips)
        holder.itemView.findViewById<IGCTextView>(R.id.tvLiveTime).text = MessageFormat.format("{0}", homeCourseItem.liveTimeShow)

        // ifBuy must equal exactly 1 to count as bought and get the muted sub-text color. Any
        // other value shows the price in the app color, e.g. coursePrice 99 gives "99元".
        if (homeCourseItem.ifBuy == 1) {
            holder.itemView.findViewById<IGCTextView>(R.id.tvLiveBoughtState).text = "已购买"
            holder.itemView.findViewById<IGCTextView>(R.id.tvLiveBoughtState).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.dd_base_text_sub))
        } else {
            holder.itemView.findViewById<IGCTextView>(R.id.tvLiveBoughtState).text = MessageFormat.format("{0}元", homeCourseItem.coursePrice)
            holder.itemView.findViewById<IGCTextView>(R.id.tvLiveBoughtState).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.dd_base_app))
        }
        // The listener is replaced on every bind, so a recycled row never keeps a closure over an
        // earlier item.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The tap is tracked before navigation, so it is recorded whether or not the route
                // opens.
                AutoPointHelper.getInstance().trackClick(view)
                onLiveItemClick(view, homeCourseItem)
            }
        })
    }

    /**
     * Sets the fields that audio and video courses share, then leaves the purchase label,
     * latest-entry line and click listener to the type-specific helper.
     */
    private fun bindNormal(holder: ViewHolder, homeCourseItem: HomeCourseItem) {
        holder.itemView.findViewById<IGCTextView>(R.id.tvNormalTitle).text = MessageFormat.format("{0}", homeCourseItem.courseTitle)
        holder.itemView.findViewById<IGCTextView>(R.id.tvNormalSubTitle).text = MessageFormat.format("{0}", homeCourseItem.courseSubhead)
        holder.itemView.findViewById<IGCTextView>(R.id.tvNormalCourseCount).text = MessageFormat.format("共{0}讲", homeCourseItem.courseNumber)
        DdImageUtils.instance.loadWithPlaceholder(holder.itemView.context, holder.itemView.findViewById<DDImageView>(R.id.ivCover), homeCourseItem.courseListUrl, R.color.dd_base_bg_block)
        // Only 0 and 3 reach this method from onBindViewHolder, so this when covers every case
        // that can arrive here.
        when(homeCourseItem.courseType) {
            0 -> audioAbout(holder, homeCourseItem)
            //视频
            3 -> demandAbout(holder, homeCourseItem)
        }
    }

    /**
     * Video variant of the normal section: shows the latest video title and its time, and routes
     * clicks to the unpaid on-demand page on the live host.
     */
    private fun demandAbout(holder: HomeCourseItemViewBinder.ViewHolder, homeCourseItem: HomeCourseItem) {
        val itemView = holder.itemView

        if (homeCourseItem.ifBuy == 1) {
            itemView.findViewById<IGCTextView>(R.id.tvNormalBoughtState).text = "已购买"
            itemView.findViewById<IGCTextView>(R.id.tvNormalBoughtState).setTextColor(ContextCompat.getColor(itemView.context, R.color.dd_base_text_sub))
        } else {
            itemView.findViewById<IGCTextView>(R.id.tvNormalBoughtState).text = MessageFormat.format("{0}元", homeCourseItem.coursePrice)
            itemView.findViewById<IGCTextView>(R.id.tvNormalBoughtState).setTextColor(ContextCompat.getColor(itemView.context, R.color.dd_base_app))
        }

        itemView.findViewById<IGCTextView>(R.id.tvNormalLastTitle).text = MessageFormat.format("{0}", homeCourseItem.recentVideo)
        itemView.findViewById<IGCTextView>(R.id.tvNormalUpdateTime).text = MessageFormat.format("{0}", homeCourseItem.videoMoment)
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                AutoPointHelper.getInstance().trackClick(view)
                val bundle = Bundle()
                bundle.putString("params_uuid", homeCourseItem.coursePid)
                bundle.putString("params_title", homeCourseItem.courseTitle)
                // The flag travels as a string, so ifBuy 1 arrives as "1"; the receiving page must
                // parse it back.
                bundle.putString("PARAMS_IS_PAID", homeCourseItem.ifBuy.toString())
                // view!! throws a NullPointerException if onClick receives a null view.
                RouterHelper.openRouteWithBundle(
                    view!!.context,
                    "juvenile.dedao.live",
                    "/course/demandunpaid",
                    bundle
                )
                // Reported after the route call with status "enter", so the event fires once for
                // each click that reaches this line.
                buryPoint("enter", homeCourseItem, view)
            }
        })
    }

    /**
     * Audio variant of the normal section. It matches demandAbout step for step but reads
     * recentAudio and audioMoment, and routes to the course host's detail page instead.
     */
    private fun audioAbout(holder: ViewHolder, homeCourseItem: HomeCourseItem) {
        if (homeCourseItem.ifBuy == 1) {
            holder.itemView.findViewById<IGCTextView>(R.id.tvNormalBoughtState).text = "已购买"
            holder.itemView.findViewById<IGCTextView>(R.id.tvNormalBoughtState).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.dd_base_text_sub))
        } else {
            holder.itemView.findViewById<IGCTextView>(R.id.tvNormalBoughtState).text = MessageFormat.format("{0}元", homeCourseItem.coursePrice)
            holder.itemView.findViewById<IGCTextView>(R.id.tvNormalBoughtState).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.dd_base_app))
        }

        holder.itemView.findViewById<IGCTextView>(R.id.tvNormalLastTitle).text = MessageFormat.format("{0}", homeCourseItem.recentAudio)
        holder.itemView.findViewById<IGCTextView>(R.id.tvNormalUpdateTime).text = MessageFormat.format("{0}", homeCourseItem.audioMoment)
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                AutoPointHelper.getInstance().trackClick(view)
                val bundle = Bundle()
                bundle.putString("params_uuid", homeCourseItem.coursePid)
                bundle.putString("params_title", homeCourseItem.courseTitle)
                bundle.putString("PARAMS_IS_PAID", homeCourseItem.ifBuy.toString())
                RouterHelper.openRouteWithBundle(
                    view!!.context,
                    "juvenile.dedao.course",
                    "/course/detail",
                    bundle
                )
                buryPoint("enter", homeCourseItem, view)
            }
        })
    }

    /**
     * Coming-soon rows take soonTime and soonTitle as they are, without MessageFormat. The lesson
     * count still goes through the same "共{0}讲" pattern as the other sections.
     */
    private fun bindComingSoon(holder: ViewHolder, homeCourseItem: HomeCourseItem) {
        holder.itemView.findViewById<IGCTextView>(R.id.tvComingSoonTitle).text = MessageFormat.format("{0}", homeCourseItem.courseTitle)
        holder.itemView.findViewById<IGCTextView>(R.id.tvComingSoonSubTitle).text = MessageFormat.format("{0}", homeCourseItem.courseSubhead)
        holder.itemView.findViewById<IGCTextView>(R.id.tvComingSoonCourseCount).text = MessageFormat.format("共{0}讲", homeCourseItem.courseNumber)
        holder.itemView.findViewById<IGCTextView>(R.id.tv_soon_time).text = homeCourseItem.soonTime
        holder.itemView.findViewById<IGCTextView>(R.id.tv_soon_title).text = homeCourseItem.soonTitle
        DdImageUtils.instance.loadWithPlaceholder(holder.itemView.context, holder.itemView.findViewById<DDImageView>(R.id.ivCover), homeCourseItem.courseListUrl, R.color.dd_base_bg_block)

        // The coming-soon click handling lives in ComingSoonCourseClickListener, which is built
        // from the holder and the current item.
        holder.itemView.setOnClickListener(ComingSoonCourseClickListener(holder, homeCourseItem))
    }

    /**
     * Adds no cached views, so each bind looks every view up again through findViewById on
     * itemView.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Uses the same three bundle keys as the normal-course clicks but opens the live host's unpaid
     * live page, and it sends no buryPoint report.
     */
    private fun onLiveItemClick(view: View?, homeCourseItem: HomeCourseItem) {
        val bundle = Bundle()
        bundle.putString("params_uuid", homeCourseItem.coursePid)
        bundle.putString("params_title", homeCourseItem.courseTitle)
        bundle.putString("PARAMS_IS_PAID", homeCourseItem.ifBuy.toString())
        RouterHelper.openRouteWithBundle(
            view!!.context,
            "juvenile.dedao.live",
            "/live/unpaid",
            bundle
        )
    }


    /**
     * Sends title, pid and status, in that order, through the ReportHomeBeyond reporter; the view
     * parameter is not read here.
     */
    private fun buryPoint(status: String, homeCourseItem: HomeCourseItem, v: View) {
        Reporter.forType(ReportHomeBeyond::class.java).report(homeCourseItem.courseTitle, homeCourseItem.coursePid, status)
    }
}
